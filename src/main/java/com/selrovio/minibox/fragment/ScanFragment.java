/*
 * Entry screen for four scan tools, each of which opens another activity with an index extra. The
 * card entry opens ScanActivity with index 2 straight away. The document, sheet and format entries
 * first need the camera permission flag, showing the camera dialog when it is missing, then open
 * ScanActivity with index 0 or 3, or ToolsActivity with index 0.
 */
package com.selrovio.minibox.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hhw.da.core.DaStar;
import com.selrovio.minibox.MainApp;
import com.selrovio.minibox.R;
import com.selrovio.minibox.activity.ScanActivity;
import com.selrovio.minibox.activity.ToolsActivity;
import com.selrovio.minibox.bean.DialogType;
import com.selrovio.minibox.bean.PermissionsResult;
import com.selrovio.minibox.databinding.FragmentScanBinding;

public class ScanFragment extends BaseFragment implements View.OnClickListener {

    private FragmentScanBinding mBinding;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentScanBinding.inflate(inflater, container, false);
        initView();

        // Hands DaStar the activity plus key/value pairs giving "hight" as 90 and containerid as
        // FL_scan.
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_scan");

        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.fscScanDoc.setOnClickListener(this);
        mBinding.fscScanSheet.setOnClickListener(this);
        mBinding.fscScanCard.setOnClickListener(this);
        mBinding.fscScanFormat.setOnClickListener(this);
    }



    @Override
    public void permissionsResult(PermissionsResult result) {

    }

    @Override
    public void dialogClick(boolean isConfirm, DialogType dialogType) {

    }

    @Override
    public void networkResult(int action, int resultCode, String result) {

    }

    @Override
    public void onClick(View v) {
        // The card entry needs no permission here: its template list checks the camera
        // permission itself when a template is chosen.
        if (v.getId() == R.id.fsc_scan_card) {
            startActivity(new Intent(getActivity(), ScanActivity.class).putExtra("index", 2));
            return;
        }

        // This gate covers the three remaining entries. permissionsResult is empty here, so
        // nothing reopens the tool after access is granted and the entry must be tapped again.
        if (!MainApp.permission_camera) {
            showCameraDialog();
            return;
        }

        // Each index is passed unchanged to the target activity, which decides what it selects.
        switch (v.getId()) {
            case R.id.fsc_scan_doc:
                startActivity(new Intent(getActivity(), ScanActivity.class).putExtra("index", 0));
                break;
            case R.id.fsc_scan_sheet:
                startActivity(new Intent(getActivity(), ScanActivity.class).putExtra("index", 3));
                break;
            case R.id.fsc_scan_format:
                startActivity(new Intent(getActivity(), ToolsActivity.class).putExtra("index", 0));
                break;
        }

    }
}
