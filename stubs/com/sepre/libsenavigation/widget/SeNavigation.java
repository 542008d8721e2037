// Stand-in for com.sepre.libsenavigation.widget.SeNavigation (bottom navigation library, not served by
// any registry here): a fragment container over a bottom bar of icon + label tabs.
package com.sepre.libsenavigation.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sepre.libsenavigation.bean.NavigationMode;
import com.sepre.libsenavigation.listener.NavigEventListener;

import java.util.ArrayList;
import java.util.List;

public class SeNavigation extends LinearLayout {
    private final FrameLayout container;
    private final LinearLayout bar;
    private List<Fragment> fragments = new ArrayList<>();
    private String[] labels = new String[0];
    private int[] norIcons = new int[0];
    private int[] selIcons = new int[0];
    private int selTextColor = Color.BLACK;
    private int norTextColor = Color.GRAY;
    private NavigationMode mode = NavigationMode.SE_NAVIGATION_MODE_NORMAL;
    private FragmentManager fragmentManager;
    private NavigEventListener listener;
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> texts = new ArrayList<>();
    private final List<Fragment> added = new ArrayList<>();
    private int current = -1;

    public SeNavigation(Context context) {
        this(context, null);
    }

    public SeNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        container = new FrameLayout(context);
        container.setId(View.generateViewId());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.WHITE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public SeNavigation setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        return this;
    }

    public SeNavigation setNavigLabels(String[] labels) {
        this.labels = labels;
        return this;
    }

    public SeNavigation setNorNavigIcons(int[] icons) {
        this.norIcons = icons;
        return this;
    }

    public SeNavigation setSelNavigIcons(int[] icons) {
        this.selIcons = icons;
        return this;
    }

    /** Colour as "#rrggbb". */
    public SeNavigation setSelTextColor(String color) {
        this.selTextColor = Color.parseColor(color);
        return this;
    }

    public SeNavigation setNorTextColor(String color) {
        this.norTextColor = Color.parseColor(color);
        return this;
    }

    public SeNavigation setNavigationMode(NavigationMode mode) {
        this.mode = mode;
        return this;
    }

    public SeNavigation setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public SeNavigation setNavigEventListener(NavigEventListener listener) {
        this.listener = listener;
        return this;
    }

    /** Makes one tab per label and shows tab 0. */
    public void build() {
        float d = getResources().getDisplayMetrics().density;
        bar.removeAllViews();
        icons.clear();
        texts.clear();
        for (int i = 0; i < labels.length; i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, (int) (6 * d), 0, (int) (6 * d));
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams((int) (24 * d), (int) (24 * d)));
            TextView text = new TextView(getContext());
            text.setText(labels[i]);
            text.setTextSize(12);
            text.setGravity(Gravity.CENTER);
            tab.addView(text);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (listener != null) {
                        listener.onNavigItemClick(index);
                    }
                }
            });
            bar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            icons.add(icon);
            texts.add(text);
        }
        current = -1;
        if (labels.length > 0) {
            select(0);
        }
    }

    /** Shows the tab's fragment (added on first use, the others hidden) and marks the tab selected. */
    private void select(int index) {
        for (int i = 0; i < icons.size(); i++) {
            boolean sel = i == index;
            int[] set = sel ? selIcons : norIcons;
            if (i < set.length) icons.get(i).setImageResource(set[i]);
            texts.get(i).setTextColor(sel ? selTextColor : norTextColor);
        }
        if (index == current || fragmentManager == null || index >= fragments.size()) {
            current = index;
            return;
        }
        // Tracked here rather than by isAdded(), which stays false until a queued add has run.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (current >= 0 && current < fragments.size() && added.contains(fragments.get(current))) {
            ft.hide(fragments.get(current));
        }
        Fragment target = fragments.get(index);
        if (added.contains(target)) {
            ft.show(target);
        } else {
            ft.add(container.getId(), target);
            added.add(target);
        }
        ft.commit();
        current = index;
    }
}
