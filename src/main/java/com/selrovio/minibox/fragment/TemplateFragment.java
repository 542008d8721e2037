/*
 * Shows a list of templates through TemplateAdapter and, when an item is clicked, opens
 * CertificateActivity with that item's index if the app-wide camera flag is set, or shows the base
 * class's camera dialog otherwise.
 */
package com.selrovio.minibox.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hhw.da.core.DaStar;
import com.selrovio.minibox.MainApp;
import com.selrovio.minibox.activity.CertificateActivity;
import com.selrovio.minibox.adapter.TemplateAdapter;
import com.selrovio.minibox.bean.DialogType;
import com.selrovio.minibox.bean.PermissionsResult;
import com.selrovio.minibox.databinding.FragmentTemplateBinding;

public class TemplateFragment extends BaseFragment implements TemplateAdapter.TemplateListener {
    private FragmentTemplateBinding mBinding;
    private TemplateAdapter templateAdapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the view is returned to the caller instead of being added to
        // container here.
        mBinding = FragmentTemplateBinding.inflate(inflater, container, false);
        initView();
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_tmpe");
        return mBinding.getRoot();
    }

    private void initView() {
        templateAdapter = new TemplateAdapter();
        // Registers this fragment so that clicks on adapter items arrive in onTemplateClick.
        templateAdapter.setListener(this);
        mBinding.fteOptionsList.setAdapter(templateAdapter);
    }

    /**
     * Does nothing, so granting permission later does not repeat the last click; the user must tap
     * the item again.
     */
    @Override
    public void permissionsResult(PermissionsResult result) {

    }

    @Override
    public void onTemplateClick(int index) {
        // The static MainApp.permission_camera flag is read at click time; when it is false, no
        // activity starts.
        if (MainApp.permission_camera) {
            // The adapter's index is passed unchanged as the "index" extra, so CertificateActivity
            // sees the same number the adapter reported.
            startActivity(new Intent(getActivity(), CertificateActivity.class)
                    .putExtra("index", index));
        } else {
            showCameraDialog();
        }
    }

    @Override
    public void dialogClick(boolean isConfirm, DialogType type) {

    }

    @Override
    public void networkResult(int requestCode, int responseCode, String bodyText) {

    }
}
