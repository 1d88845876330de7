package com.fennolor.muslimcouplephotosuit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.edmodo.cropper.CropImageView;

/**
 * Crop screen for the man's photo. The intent's data is a bare file path. Done keeps the cropped
 * bitmap in cropImg and opens a fresh FrameActivity, which shows it in the man's slot.
 */
public class CropActivity extends AppCompatActivity {

    /**
     * Static, so the crop outlives this screen; FrameActivity reads it when it is created. Null
     * until a Done.
     */
    public static Bitmap cropImg;

    CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        cropImageView = findViewById(R.id.cropImageView);
        // The intent must carry data, or this throws; a path that does not decode gives the view a
        // null bitmap.
        cropImageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getData().getPath()));

        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The crop is stored before the editor starts, so the new editor reads it while it
                // is created.
                setCropImg(cropImageView.getCroppedImage());
                startActivity(new Intent(CropActivity.this, FrameActivity.class));
                // This screen closes, so no crop screen stays under the new editor.
                finish();
            }
        });
    }

    /**
     * Keeps the cropped photo where FrameActivity reads it. Crop2Activity fills its own field.
     */
    protected void setCropImg(Bitmap bitmap) {
        cropImg = bitmap;
    }
}
