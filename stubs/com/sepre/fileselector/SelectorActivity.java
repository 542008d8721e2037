// Stand-in for com.sepre.fileselector.SelectorActivity (file selector library, not served by any
// registry here): lists the files of one kind under external storage and returns the chosen paths.
package com.sepre.fileselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Extras: "type" (1 images, 3 pdf / excel / ppt documents, 4 zip, 5 Word) and "multiple" (boolean).
 * Result: RESULT_OK with extra "data", a JSON array string of absolute paths. Single mode returns on
 * the first tap; multiple mode toggles checks and returns on 确定. The scan runs off the main thread.
 */
public class SelectorActivity extends Activity {
    private final List<String> paths = new ArrayList<>();
    private ListView listView;
    private TextView emptyView;
    private boolean multiple;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        multiple = getIntent().getBooleanExtra("multiple", false);
        final List<String> extensions = extensionsOf(getIntent().getIntExtra("type", 1));
        float d = getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setFitsSystemWindows(true);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding((int) (16 * d), (int) (12 * d), (int) (16 * d), (int) (12 * d));
        TextView title = new TextView(this);
        title.setText("选择文件");
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.BLACK);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (multiple) {
            TextView submit = new TextView(this);
            submit.setText("确定");
            submit.setTextSize(16);
            submit.setTextColor(Color.parseColor("#007AFF"));
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> chosen = new ArrayList<>();
                    for (int i = 0; i < paths.size(); i++) {
                        if (listView.isItemChecked(i)) chosen.add(paths.get(i));
                    }
                    if (chosen.isEmpty()) {
                        Toast.makeText(SelectorActivity.this, "请选择文件", Toast.LENGTH_SHORT).show();
                    } else {
                        returnPaths(chosen);
                    }
                }
            });
            bar.addView(submit);
        }
        root.addView(bar);

        emptyView = new TextView(this);
        emptyView.setText("正在查找文件…");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(0, (int) (32 * d), 0, 0);
        root.addView(emptyView);
        listView = new ListView(this);
        listView.setChoiceMode(multiple ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In multiple mode the ListView toggles the item's check itself.
                if (!multiple) {
                    returnPaths(Collections.singletonList(paths.get(position)));
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> found = new ArrayList<>();
                collect(Environment.getExternalStorageDirectory(), extensions, found);
                Collections.sort(found);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFiles(found);
                    }
                });
            }
        }).start();
    }

    private static List<String> extensionsOf(int type) {
        switch (type) {
            case 1:
                return Arrays.asList("jpg", "jpeg", "png", "bmp", "webp");
            case 3:
                return Arrays.asList("pdf", "xls", "xlsx", "ppt", "pptx");
            case 4:
                return Arrays.asList("zip");
            case 5:
                return Arrays.asList("doc", "docx");
            default:
                return Collections.emptyList();
        }
    }

    /** Recursive walk; hidden files and folders are skipped. */
    private static void collect(File dir, List<String> extensions, List<String> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.getName().startsWith(".")) continue;
            if (f.isDirectory()) {
                collect(f, extensions, out);
            } else {
                String name = f.getName().toLowerCase();
                int dot = name.lastIndexOf('.');
                if (dot >= 0 && extensions.contains(name.substring(dot + 1))) {
                    out.add(f.getAbsolutePath());
                }
            }
        }
    }

    /** Each row shows the file name, with its folder on a second line. */
    private void showFiles(List<String> found) {
        if (isFinishing()) return;
        paths.clear();
        paths.addAll(found);
        List<String> rows = new ArrayList<>();
        for (String path : paths) {
            File f = new File(path);
            rows.add(f.getName() + "\n" + f.getParent());
        }
        listView.setAdapter(new ArrayAdapter<String>(this, multiple ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1, rows));
        emptyView.setText("没有找到文件");
        emptyView.setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void returnPaths(List<String> chosen) {
        setResult(RESULT_OK, new Intent().putExtra("data", new JSONArray(chosen).toString()));
        finish();
    }
}
