/*
 * Lets the user pick a board and a medium from two spinners filled from paired string-array
 * resources, preselecting the ids TinyDB already holds. save turns spinner positions back into
 * array indexes and refuses to store while either spinner still shows its prompt. It then writes
 * the ids to TinyDB, and the ids, the names and the fixed class to the MY_PREF_BOARD preferences.
 * Where the screen goes next depends on StaticData.comeFromSetting, which onCreate reads once.
 */
package com.telmero.tenthclass.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telmero.tenthclass.R;
import com.telmero.tenthclass.dataStructures.StaticData;
import com.telmero.tenthclass.utils.Constants;
import com.telmero.tenthclass.utils.TinyDB;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Chooses the board and the medium. Both are saved under every key the screens read them by;
 * then the main page opens, or, when opened from the drawer, the screen returns to it.
 */
public class PrefSettingAcitivity extends AppCompatActivity {
    /** The class all screens of this app ask for. */
    private static final String SELECTED_CLASS = "9";

    Spinner boardSpinner, mediumSpinner;
    /**
     * Names and ids are matched by index, so each names array must line up with its ids array;
     * save uses one index for both.
     */
    String[] boardNames, boardIds, mediumNames, mediumIds;
    /** Opened from the drawer: saving returns to the main page below. */
    boolean fromDrawer;

    /**
     * Leaves StaticData.comeFromSetting as it is, so the flag set by the caller decides
     * fromDrawer.
     */
    public static void startSettings(Activity activity) {
        activity.startActivity(new Intent(activity, PrefSettingAcitivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pref_setting);
        setTitle(R.string.settings_title);
        fromDrawer = StaticData.comeFromSetting;
        // Reset at once so a later opening of this screen that doesn't set the flag doesn't
        // inherit it.
        StaticData.comeFromSetting = false;
        boardNames = getResources().getStringArray(R.array.board_names);
        boardIds = getResources().getStringArray(R.array.board_ids);
        mediumNames = getResources().getStringArray(R.array.medium_names);
        mediumIds = getResources().getStringArray(R.array.medium_ids);

        TinyDB tinyDB = TinyDB.getInstance(this);
        boardSpinner = findViewById(R.id.settingsBoardSpinner);
        mediumSpinner = findViewById(R.id.settingsMediumSpinner);
        fill(boardSpinner, getString(R.string.settings_board), boardNames, boardIds, tinyDB.getString(Constants.boardId));
        fill(mediumSpinner, getString(R.string.settings_medium), mediumNames, mediumIds, tinyDB.getString(Constants.mediam));

        Button save = findViewById(R.id.settingsSave);
        save.setOnClickListener(v -> save());
    }

    /** A prompt at position 0, then the names; the stored id, if any, is selected. */
    private void fill(Spinner spinner, String prompt, String[] names, String[] ids, String storedId) {
        List<String> items = new ArrayList<>();
        items.add(prompt);
        items.addAll(Arrays.asList(names));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The +1 skips the prompt. With ids {"a","b"} and "b" stored, indexOf gives 1 and position
        // 2 is selected. An id not among ids gives -1, which selects position 0, the prompt.
        spinner.setSelection(Arrays.asList(ids).indexOf(storedId) + 1);
    }

    private void save() {
        // Subtracting 1 undoes the prompt offset from fill: the prompt at position 0 becomes -1,
        // which the check below rejects.
        int board = boardSpinner.getSelectedItemPosition() - 1;
        int medium = mediumSpinner.getSelectedItemPosition() - 1;
        if (board < 0 || medium < 0) {
            Toast.makeText(this, R.string.settings_choose_both, Toast.LENGTH_SHORT).show();
            return;
        }
        TinyDB tinyDB = TinyDB.getInstance(this);
        tinyDB.putString(Constants.boardId, boardIds[board]);
        tinyDB.putString(Constants.mediam, mediumIds[medium]);
        getSharedPreferences("MY_PREF_BOARD", Context.MODE_PRIVATE).edit()
                .putString("PREF_SELECTED_BOARD", boardIds[board])
                .putString("PREF_MEDIUM", mediumIds[medium])
                .putString("PREF_SELECTED_CLASS", SELECTED_CLASS)
                .putString("MEDIUM_NAME", mediumNames[medium])
                .putString("BOARD_NAME", boardNames[board])
                .apply();

        if (!fromDrawer) {
            Intent intent = new Intent(this, MainPage_Activity.class);
            // Clearing the task leaves the main page as the only screen, so Back doesn't return to
            // this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // finish runs in both cases; when opened from the drawer, the screen below it is the one
        // shown next.
        finish();
    }
}
