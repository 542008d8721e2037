/*
 * Opens one of eight tool fragments in a single frame, picked by the "index" intent extra, and
 * forwards a "type" extra to the two fragments that take one. onCreate reads both extras, builds
 * the fragment array in the order the switch cases expect, sets the content view, then calls
 * selectPage. selectPage commits one replace transaction. The type is set on the fragment object
 * before that transaction is committed.
 */
package com.selrovio.minibox.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jaeger.library.StatusBarUtil;
import com.selrovio.minibox.R;
import com.selrovio.minibox.databinding.ActivityConvertBinding;
import com.selrovio.minibox.fragment.CompressFragment;
import com.selrovio.minibox.fragment.FormatFragment;
import com.selrovio.minibox.fragment.ImageSpliceFragment;
import com.selrovio.minibox.fragment.ImgConvertFragment;
import com.selrovio.minibox.fragment.MarkFragment;
import com.selrovio.minibox.fragment.MergeFragment;
import com.selrovio.minibox.fragment.ShotFragment;
import com.selrovio.minibox.fragment.SplitFragment;

public class ConvertActivity extends AppCompatActivity {

    private ActivityConvertBinding mBinding;

    //8个模块
    private FormatFragment formatFragment = new FormatFragment();
    private ShotFragment shotFragment = new ShotFragment();
    private MarkFragment markFragment = new MarkFragment();
    private ImgConvertFragment imgConvertFragment = new ImgConvertFragment();
    private CompressFragment compressFragment = new CompressFragment();

    private MergeFragment mergeFragment = new MergeFragment();
    private SplitFragment splitFragment = new SplitFragment();
    private ImageSpliceFragment imageSpliceFragment = new ImageSpliceFragment();


    private Fragment[] fragments;

    private int pageIndex;//选中fragment下标
    private int convertType;//pageIndex为0或3时传给对应fragment的类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        mBinding = ActivityConvertBinding.inflate(getLayoutInflater());
        pageIndex = getIntent().getIntExtra("index",0);
        // Defaults to 0 when the caller passes no type. Only cases 0 and 3 read it.
        convertType = getIntent().getIntExtra("type",0);
        // The array position must match the case numbers in selectPage: 0 format, 1 shot, 2 mark,
        // 3 image convert, 4 compress, 5 merge, 6 split, 7 image splice.
        fragments = new Fragment[]{formatFragment,shotFragment,markFragment,
                imgConvertFragment,compressFragment,mergeFragment,splitFragment,imageSpliceFragment};
        setContentView(mBinding.getRoot());
        selectPage();
    }


    private void initStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }


    private void selectPage() {
        // Each case replaces whatever is in the container with the fragment at the same array
        // position. An index outside 0..7 falls to default and commits nothing, so the frame stays
        // empty.
        switch (pageIndex){
            case 0:
                // For example, index 0 with type 2 calls formatFragment.setConvertType(2) first
                // and only then commits the transaction that shows it.
                formatFragment.setConvertType(convertType);
                getSupportFragmentManager().beginTransaction().replace(R.id.aco_frame_layout, fragments[0]).show(fragments[0]).commit();
                break;
            case 1:
                getSupportFragmentManager().beginTransaction().replace(R.id.aco_frame_layout, fragments[1]).show(fragments[1]).commit();
                break;
            case 2:
                getSupportFragmentManager().beginTransaction().replace(R.id.aco_frame_layout, fragments[2]).show(fragments[2]).commit();
                break;
            case 3:
                // Index 3 passes the same extra to the image convert fragment, as its select type.
                imgConvertFragment.setSelectType(convertType);
                getSupportFragmentManager().beginTransaction().replace(R.id.aco_frame_layout, fragments[3]).show(fragments[3]).commit();
                break;
            case 4:
                getSupportFragmentManager().beginTransaction().replace(R.id.aco_frame_layout, fragments[4]).show(fragments[4]).commit();
                break;
            case 5:
                getSupportFragmentManager().beginTransaction().replace(R.id.aco_frame_layout, fragments[5]).show(fragments[5]).commit();
                break;
            case 6:
                getSupportFragmentManager().beginTransaction().replace(R.id.aco_frame_layout, fragments[6]).show(fragments[6]).commit();
                break;
            case 7:
                getSupportFragmentManager().beginTransaction().replace(R.id.aco_frame_layout, fragments[7]).show(fragments[7]).commit();
                break;
            default:
                break;
        }
    }

}
