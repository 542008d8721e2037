/*
 * Shows one of two certificate fragments in a single frame, picked by the "index" intent extra.
 * onCreate inflates the binding, builds the fragment array, reads the index and sets the content
 * view before selectPage commits the transaction, because the transaction targets a container
 * inside that inflated layout.
 */
package com.selrovio.minibox.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jaeger.library.StatusBarUtil;
import com.selrovio.minibox.R;
import com.selrovio.minibox.databinding.ActivityCertificateBinding;
import com.selrovio.minibox.fragment.IdCardFragment;
import com.selrovio.minibox.fragment.LicenseFragment;

public class CertificateActivity extends AppCompatActivity{
    private ActivityCertificateBinding mBinding;
    private IdCardFragment idCardFragment = new IdCardFragment();
    private LicenseFragment licenseFragment = new LicenseFragment();

    private Fragment[] fragments;

    private int pageIndex;//选中fragment下标

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        mBinding = ActivityCertificateBinding.inflate(getLayoutInflater());
        // Index 0 is the ID card fragment and index 1 the license fragment; selectPage depends on
        // this order.
        fragments = new Fragment[]{idCardFragment,licenseFragment};
        pageIndex = getIntent().getIntExtra("index",0);
        setContentView(mBinding.getRoot());
        selectPage();

    }

    private void initStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }


    private void selectPage() {
        // Any nonzero index, including negative values or values above 1, shows the license
        // fragment. Only 0, which is also the default when the extra is missing, shows the ID card
        // fragment.
        if (pageIndex != 0){
            getSupportFragmentManager().beginTransaction().replace(R.id.ace_frame_layout, fragments[1]).show(fragments[1]).commit();
        }else {
            getSupportFragmentManager().beginTransaction().replace(R.id.ace_frame_layout, fragments[0]).show(fragments[0]).commit();
        }
    }
}
