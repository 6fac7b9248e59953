package com.b.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.Arrays;

/**
 * Folder chooser, a stand-in under its shipped short names: its library is served by no registry
 * reached here, so this small replacement is written from its callers. A dialog headed by the
 * heading label opens on the device's storage, shown under the internal-storage label, and lists
 * the folders of the current folder; its select button picks the current folder and its create
 * button makes a new one. The labels are c_2's.
 *
 * Builder settings (a_2): a(Activity) the host; a(SharedPreferences) where a selection is saved;
 * a(boolean) show hidden folders; b(boolean) show the create button; c(boolean) a tap on a folder
 * enters it; e(boolean) save the selected path under storage_chooser_path. Kept and not used:
 * a(FragmentManager) (the chooser is a plain dialog), a(String) the storage state, b(String) the
 * type (only folders are listed), d(boolean) skip the storage overview (there is only one
 * storage, so there is no overview).
 */
public final class b_2 {
    private final a_2 settings;
    private final File root = Environment.getExternalStorageDirectory();
    private b_3 listener;
    private File current;
    private TextView place;
    private ArrayAdapter<String> folders;

    private b_2(a_2 settings) {
        this.settings = settings;
    }

    /** Called with the selected folder's path. */
    public interface b_3 {
        void a(String path);
    }

    public void a(b_3 listener) {
        this.listener = listener;
    }

    /** Shows the chooser. */
    public void a() {
        final Activity activity = settings.activity;
        final Dialog dialog = new Dialog(activity);
        dialog.setTitle(c_2.heading);
        place = new TextView(activity);
        folders = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
        ListView list = new ListView(activity);
        list.setAdapter(folders);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (settings.browse) {
                    enter(new File(current, folders.getItem(position)));
                }
            }
        });

        Button create = new Button(activity);
        create.setText(c_2.create);
        create.setVisibility(settings.allowCreate ? View.VISIBLE : View.GONE);
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askFolderName();
            }
        });
        Button select = new Button(activity);
        select.setText(c_2.select);
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = current.getPath();
                if (settings.save) {
                    settings.preferences.edit().putString("storage_chooser_path", path).apply();
                }
                dialog.dismiss();
                if (listener != null) {
                    listener.a(path);
                }
            }
        });

        LinearLayout buttons = new LinearLayout(activity);
        buttons.addView(create);
        buttons.addView(select);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(place);
        layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(buttons);
        dialog.setContentView(layout);
        enter(root);
        dialog.show();
    }

    private void enter(File folder) {
        current = folder;
        place.setText(c_2.internalStorage + folder.getPath().substring(root.getPath().length()));
        folders.clear();
        File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isDirectory() && (settings.showHidden || !file.getName().startsWith("."))) {
                    folders.add(file.getName());
                }
            }
        }
    }

    /** Asks a name, makes that folder in the current one and toasts whether it was made. */
    private void askFolderName() {
        final Activity activity = settings.activity;
        final EditText name = new EditText(activity);
        name.setHint(c_2.folderName);
        new AlertDialog.Builder(activity).setTitle(c_2.create).setView(name)
                .setPositiveButton(c_2.create, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boolean made = new File(current, name.getText().toString()).mkdir();
                        Toast.makeText(activity, made ? c_2.folderCreated : c_2.errorCreatingFolder,
                                Toast.LENGTH_SHORT).show();
                        enter(current);
                    }
                }).show();
    }

    public static final class a_2 {
        private Activity activity;
        private FragmentManager fragmentManager;
        private String storageState;
        private String type;
        private boolean showHidden;
        private boolean allowCreate;
        private boolean browse;
        private boolean skipOverview;
        private boolean save;
        private SharedPreferences preferences;

        public a_2 a(Activity activity) {
            this.activity = activity;
            return this;
        }

        public a_2 a(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public a_2 a(String storageState) {
            this.storageState = storageState;
            return this;
        }

        public a_2 b(String type) {
            this.type = type;
            return this;
        }

        public a_2 a(boolean showHidden) {
            this.showHidden = showHidden;
            return this;
        }

        public a_2 b(boolean allowCreate) {
            this.allowCreate = allowCreate;
            return this;
        }

        public a_2 c(boolean browse) {
            this.browse = browse;
            return this;
        }

        public a_2 d(boolean skipOverview) {
            this.skipOverview = skipOverview;
            return this;
        }

        public a_2 e(boolean save) {
            this.save = save;
            return this;
        }

        public a_2 a(SharedPreferences preferences) {
            this.preferences = preferences;
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}
