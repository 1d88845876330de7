package com.fennolor.muslimcouplephotosuit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen and launcher entry. Start opens the editor; the editor's back button brings a fresh
 * copy of this screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new editor on every tap; the editor's back clears the task and starts a
                // new home screen, so no old editor is left underneath.
                startActivity(new Intent(MainActivity.this, FrameActivity.class));
            }
        });
    }
}
