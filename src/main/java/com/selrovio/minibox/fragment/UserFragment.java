/*
 * Builds a profile-style screen of five buttons and routes each click. The collect and share
 * buttons open InventoryActivity with index 1 and 0. The pact and privacy buttons open
 * TermsActivity with the type "Term" or "Privacy". The issues button shows a feedback contact
 * dialog whose buttons only dismiss it.
 */
package com.selrovio.minibox.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hhw.da.core.DaStar;
import com.selrovio.minibox.R;
import com.selrovio.minibox.activity.InventoryActivity;
import com.selrovio.minibox.bean.DialogType;
import com.selrovio.minibox.bean.PermissionsResult;
import com.selrovio.minibox.databinding.FragmentUserBinding;
import com.selrovio.minibox.privacyview.TermsActivity;

public class UserFragment extends BaseFragment implements View.OnClickListener {
    private FragmentUserBinding mBinding;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentUserBinding.inflate(inflater,container,false);
        initView();
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_user");
        return mBinding.getRoot();
    }

    private void initView(){
        // All five buttons share this fragment as their listener, and onClick tells them apart by
        // view id, so a new button needs a registration here and a case there.
        mBinding.fusBtnIssues.setOnClickListener(this);
        mBinding.fusBtnPrivacy.setOnClickListener(this);
        mBinding.fusBtnPact.setOnClickListener(this);
        mBinding.fusBtnShare.setOnClickListener(this);
        mBinding.fusBtnCollect.setOnClickListener(this);
    }

    /**
     * Does nothing, since no button on this screen depends on a permission.
     */
    @Override
    public void permissionsResult(PermissionsResult result) {

    }

    @Override
    public void dialogClick(boolean isConfirm, DialogType type) {

    }

    @Override
    public void onClick(View view) {
        // Ids not listed in the cases fall through with no action.
        switch(view.getId()){
            case R.id.fus_btn_collect:
                startActivity(new Intent(getActivity(), InventoryActivity.class)
                        .putExtra("index",1));
                break;
            case R.id.fus_btn_pact:
                // The "type" string is all that separates this TermsActivity launch from the
                // privacy one below.
                startActivity(new Intent(getActivity(), TermsActivity.class)
                        .putExtra("type","Term"));
                break;
            case R.id.fus_btn_privacy:
                startActivity(new Intent(getActivity(), TermsActivity.class)
                        .putExtra("type","Privacy"));
                break;
            case R.id.fus_btn_share:
                startActivity(new Intent(getActivity(), InventoryActivity.class)
                    .putExtra("index",0));
                break;
            case R.id.fus_btn_issues:
                // With setCancelable(false), neither back nor an outside touch closes the dialog;
                // the user must press one of the two buttons.
                new AlertDialog.Builder(getActivity())
                        .setTitle("问题反馈")
                        .setMessage("请发送邮件到 feedback@mail.example ")
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            // Left empty; the dialog closes on its own when either button is
                            // pressed.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create().show();
                break;
        }
    }

    @Override
    public void networkResult(int requestCode, int responseCode, String bodyText) {

    }
}
