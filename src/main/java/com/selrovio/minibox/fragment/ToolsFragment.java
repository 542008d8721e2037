/*
 * Shows a tool list from ToolsListAdapter and turns each clicked position into an activity launch
 * with a fixed "index" extra. Positions 0, 1 and 3 open ScanActivity directly, and 2 opens
 * ToolsActivity. Positions 4 and 5 open ScanActivity only when the camera flag is set, and show
 * the camera dialog otherwise.
 */
package com.selrovio.minibox.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hhw.da.core.DaStar;
import com.selrovio.minibox.MainApp;
import com.selrovio.minibox.activity.ScanActivity;
import com.selrovio.minibox.activity.ToolsActivity;
import com.selrovio.minibox.adapter.ToolsListAdapter;
import com.selrovio.minibox.bean.DialogType;
import com.selrovio.minibox.bean.PermissionsResult;
import com.selrovio.minibox.databinding.FragmentToolsBinding;

public class ToolsFragment extends BaseFragment implements ToolsListAdapter.ToolsListListener {
    private FragmentToolsBinding mBinding;
    private ToolsListAdapter toolsListAdapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentToolsBinding.inflate(inflater,container,false);

        initView();
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_tool");
        return mBinding.getRoot();
    }

    private void initView(){
        // The adapter gets the hosting activity as its context, and the next line sends its clicks
        // to onToolClick.
        toolsListAdapter = new ToolsListAdapter(getActivity());
        toolsListAdapter.setListener(this);
        mBinding.ftoToolsList.setAdapter(toolsListAdapter);
    }

    @Override
    public void networkResult(int requestCode, int responseCode, String bodyText) {

    }

    @Override
    public void permissionsResult(PermissionsResult result) {

    }

    @Override
    public void dialogClick(boolean isConfirm, DialogType type) {

    }

    @Override
    public void onToolClick(int position) {
        // Cases must match the adapter's item order; positions outside 0–5 do nothing.
        switch(position){
            case 0:
                // Positions 0 and 4 both send index 3, but only position 4 checks the camera flag
                // first.
                startActivity(new Intent(getActivity(), ScanActivity.class)
                        .putExtra("index",3));
                break;
            case 1:
                startActivity(new Intent(getActivity(), ScanActivity.class)
                        .putExtra("index",7));
                break;
            case 2:
                // Position 2 is the only one that opens ToolsActivity instead of ScanActivity.
                startActivity(new Intent(getActivity(), ToolsActivity.class)
                        .putExtra("index",0));
                break;
            case 3:
                startActivity(new Intent(getActivity(), ScanActivity.class)
                        .putExtra("index",4));
                break;
            case 4:
                // When the flag is false, no activity starts and the user must tap again after
                // granting permission, since permissionsResult is empty.
                if(MainApp.permission_camera){
                    startActivity(new Intent(getActivity(), ScanActivity.class)
                            .putExtra("index",3));
                }else{
                    showCameraDialog();
                }
                break;
            case 5:
                if(MainApp.permission_camera){
                    startActivity(new Intent(getActivity(), ScanActivity.class)
                            .putExtra("index",6));
                }else{
                    showCameraDialog();
                }
                break;
        }
    }
}
