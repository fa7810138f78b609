/*
 * Builds the launcher screen in code: a ListView of the names from the aarti_names array, where a
 * tap opens AartiPlayActivity with the row's 1-based number and its name as the ID and NAME
 * extras.
 */
package com.bradenia.aarti.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.bradenia.aarti.R;

/**
 * The launcher: lists the six aartis. A tap plays the row's aarti, with ID "1" to "6" in the list's
 * order and the row's name.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] names = getResources().getStringArray(R.array.aarti_names);

        // There is no layout file: the list is set as the whole content view, so the tests find it
        // as the first child of android.R.id.content.
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent iAartiPlay = new Intent(MainActivity.this, AartiPlayActivity.class);
                // Positions start at 0, so the third row (position 2) sends "3".
                iAartiPlay.putExtra("ID", String.valueOf(position + 1));
                iAartiPlay.putExtra("NAME", names[position]);
                startActivity(iAartiPlay);
            }
        });
        setContentView(listView);
    }
}
