/*
 * Hosts one of eight scanning-related screens, chosen by the launching Intent. onCreate reads the
 * "index" extra (default 0) and the "path" extra, builds the fragments array in a fixed order,
 * sets the bound layout as content and then calls selectPage. selectPage picks a light or dark
 * status bar and swaps the chosen fragment into the asa_frame_layout container. The array order is
 * the contract with callers: index n maps to fragments[n], so reordering it changes which screen
 * each caller opens.
 */
package com.selrovio.minibox.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jaeger.library.StatusBarUtil;
import com.selrovio.minibox.R;
import com.selrovio.minibox.databinding.ActivityScanBinding;
import com.selrovio.minibox.fragment.CaptureFragment;
import com.selrovio.minibox.fragment.DocumentFragment;
import com.selrovio.minibox.fragment.ExtractFragment;
import com.selrovio.minibox.fragment.MultiScanFragment;
import com.selrovio.minibox.fragment.SheetFragment;
import com.selrovio.minibox.fragment.TemplateFragment;
import com.selrovio.minibox.fragment.TextFragment;
import com.selrovio.minibox.fragment.TranslateFragment;
import com.sepre.permissiondialog.PermissionDialog;

public class ScanActivity extends AppCompatActivity {
    private ActivityScanBinding mBinding;

    /**
     * Indexed by the "index" extra: position 0 is the document screen and position 7 the
     * multi-scan screen, matching the case labels in selectPage.
     */
    private Fragment[] fragments;
    private int pageIndex;
    private String imagePath;
    private PermissionDialog permissionDialog;
    /**
     * All eight fragment instances are created with each activity instance through field
     * initialisers, though selectPage attaches only one of them.
     */
    private DocumentFragment documentFragment=new DocumentFragment();
    private SheetFragment sheetFragment=new SheetFragment();
    private TemplateFragment templateFragment=new TemplateFragment();
    private TextFragment textFragment=new TextFragment();
    private ExtractFragment extractFragment=new ExtractFragment();
    private TranslateFragment translateFragment=new TranslateFragment();
    private CaptureFragment captureFragment=new CaptureFragment();
    private MultiScanFragment multiScanFragment=new MultiScanFragment();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        mBinding = ActivityScanBinding.inflate(getLayoutInflater());
        // A missing extra yields 0, so a plain launch opens the first screen.
        pageIndex  = getIntent().getIntExtra("index",0);
        imagePath  = getIntent().getStringExtra("path");
        // Order matters because selectPage looks up fragments[pageIndex], so this list defines the
        // meaning of each index value.
        fragments = new Fragment[]{documentFragment,
        sheetFragment,templateFragment,textFragment,extractFragment,
        translateFragment,captureFragment,multiScanFragment};
        // The content view is set before selectPage so that asa_frame_layout is part of the view
        // hierarchy when the committed transaction executes.
        setContentView(mBinding.getRoot());
        selectPage();
    }

    private void initStatusBar(){
        StatusBarUtil.setTranslucentForImageViewInFragment(ScanActivity.this,0,null);
        // Light mode is the default here, and selectPage may switch it to dark for particular
        // screens.
        StatusBarUtil.setLightMode(ScanActivity.this);
    }

    /**
     * Cases 2 and 3 set dark mode and every other case sets light mode. Each case replaces
     * whatever is in asa_frame_layout with fragments[pageIndex] and shows it. An index outside 0
     * to 7 matches no case, so no fragment is committed and the container stays empty; for
     * example, index 8 leaves only the status bar setup done by initStatusBar.
     */
    private void selectPage() {
        switch (pageIndex){
            case 0:
                StatusBarUtil.setLightMode(ScanActivity.this);
                // replace removes any fragment already in the container before adding this one,
                // and commit schedules the transaction rather than running it immediately.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.asa_frame_layout,fragments[0])
                        .show(fragments[0])
                        .commit();
                break;
            case 1:
                StatusBarUtil.setLightMode(ScanActivity.this);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.asa_frame_layout,fragments[1])
                        .show(fragments[1])
                        .commit();
                break;
            case 2:
                // Screens 2 and 3 use a dark status bar, unlike the light mode used elsewhere, so
                // these two cases are not interchangeable with the others.
                StatusBarUtil.setDarkMode(ScanActivity.this);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.asa_frame_layout,fragments[2])
                        .show(fragments[2])
                        .commit();
                break;
            case 3:
                StatusBarUtil.setDarkMode(ScanActivity.this);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.asa_frame_layout,fragments[3])
                        .show(fragments[3])
                        .commit();
                break;
            case 4:
                StatusBarUtil.setLightMode(ScanActivity.this);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.asa_frame_layout,fragments[4])
                        .show(fragments[4])
                        .commit();
                break;
            case 5:
                StatusBarUtil.setLightMode(ScanActivity.this);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.asa_frame_layout,fragments[5])
                        .show(fragments[5])
                        .commit();
                break;
            case 6:
                StatusBarUtil.setLightMode(ScanActivity.this);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.asa_frame_layout,fragments[6])
                        .show(fragments[6])
                        .commit();
                break;
            case 7:
                StatusBarUtil.setLightMode(ScanActivity.this);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.asa_frame_layout,fragments[7])
                        .show(fragments[7])
                        .commit();
                break;
        }
    }
}
