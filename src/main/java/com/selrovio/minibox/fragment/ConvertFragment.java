/*
 * Shows seven conversion entries, and each one opens ConvertActivity with an "index" extra. Each
 * LinearLayout is tagged with its position in items, and onClick turns that position into the
 * extra. Only the first entry also passes "type" 3.
 */
package com.selrovio.minibox.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hhw.da.core.DaStar;
import com.selrovio.minibox.activity.ConvertActivity;
import com.selrovio.minibox.bean.DialogType;
import com.selrovio.minibox.bean.PermissionsResult;
import com.selrovio.minibox.databinding.FragmentConvertBinding;

public class ConvertFragment extends BaseFragment implements View.OnClickListener {
    private FragmentConvertBinding mBinding;
    /**
     * The order fixes the tags 0–6 read in onClick: three document buttons first, then four PDF
     * buttons.
     */
    private LinearLayout[] items;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentConvertBinding.inflate(inflater, container, false);
        items = new LinearLayout[]{mBinding.fcoDocBtn1, mBinding.fcoDocBtn2, mBinding.fcoDocBtn3,
                mBinding.fcoPdfBtn1, mBinding.fcoPdfBtn2, mBinding.fcoPdfBtn3, mBinding.fcoPdfBtn4};
        initView();
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_cov");
        return mBinding.getRoot();
    }

    private void initView() {
        for (int i = 0; i < items.length; i++) {
            // The int is stored as a boxed Integer, and onClick casts it back to int.
            items[i].setTag(i);
            items[i].setOnClickListener(this);
        }

    }

    @Override
    public void permissionsResult(PermissionsResult result) {
    }

    @Override
    public void onClick(View view) {
        // Maps each position to an index: 0→3 (plus type 3), 1→7, 2→1, 3→2, 4→4, 5→5, 6→6. A view
        // with any other tag does nothing.
        switch ((int) view.getTag()) {
            case 0:
                startActivity(new Intent(getActivity(), ConvertActivity.class).
                        putExtra("index", 3).putExtra("type", 3));
                break;
            case 1:
                startActivity(new Intent(getActivity(), ConvertActivity.class).
                        putExtra("index", 7));
                break;
            case 2:
                startActivity(new Intent(getActivity(), ConvertActivity.class).
                        putExtra("index", 1));
                break;
            case 3:
                startActivity(new Intent(getActivity(), ConvertActivity.class).
                        putExtra("index", 2));
                break;
            case 4:
                startActivity(new Intent(getActivity(), ConvertActivity.class).
                        putExtra("index", 4));
                break;
            case 5:
                startActivity(new Intent(getActivity(), ConvertActivity.class).
                        putExtra("index", 5));
                break;
            case 6:
                startActivity(new Intent(getActivity(), ConvertActivity.class).
                        putExtra("index", 6));
                break;
        }
    }

    @Override
    public void networkResult(int type, int code, String resp) {

    }

    @Override
    public void dialogClick(boolean isSelect, DialogType dialogType) {

    }
}
