/*
 * Hosts a single conversion screen, ConvertFragment, inside ato_frame_layout. onCreate sets up a
 * transparent, light status bar, reads the "index" extra with 0 as the default, builds a
 * one-element fragments array and then calls selectPage to commit the fragment transaction.
 */
package com.selrovio.minibox.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jaeger.library.StatusBarUtil;
import com.selrovio.minibox.R;
import com.selrovio.minibox.databinding.ActivityToolsBinding;
import com.selrovio.minibox.fragment.ConvertFragment;

public class ToolsActivity extends AppCompatActivity {
    private ActivityToolsBinding mBinding;

    private Fragment[] fragments;
    private int pageIndex;
    private ConvertFragment convertFragment=new ConvertFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        mBinding = ActivityToolsBinding.inflate(getLayoutInflater());
        pageIndex = getIntent().getIntExtra("index",0);
        fragments=new Fragment[]{convertFragment};
        setContentView(mBinding.getRoot());
     // Called after setContentView so that the container is in the view hierarchy when the
     // transaction executes.
     selectPage();
    }

    private void initStatusBar(){
        StatusBarUtil.setTranslucentForImageViewInFragment(ToolsActivity.this,0,null);
        StatusBarUtil.setLightMode(ToolsActivity.this);
    }

    private void selectPage() {
        if (pageIndex!=0){
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.ato_frame_layout,fragments[1])
                    .show(fragments[1])
                    .commit();
        }else{
            // The array holds only convertFragment, so index 0, which is also the default when the
            // extra is missing, is the path that attaches it.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.ato_frame_layout,fragments[0])
                    .show(fragments[0])
                    .commit();
        }
    }
}
