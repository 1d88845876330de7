/*
 * Builds a couple photo inside one FrameLayout: two cropped portraits sit under a frame overlay
 * picked from a gallery strip, with draggable stickers and one text label on top. The layer can
 * get a cycling background and can be exported as a JPEG file, a shared image or the wallpaper.
 * onClick dispatches every toolbar button. Most buttons hide the frame gallery and the sticker
 * strip, and some then open a dialog or export the layer. A new photo from the camera or gallery
 * is handed to a crop activity as a Uri, and this activity finishes. On the next onCreate the
 * portraits are read back from the static cropImg fields of CropActivity and Crop2Activity. Font
 * colour results arrive through onResult from the colour wheel dialog.
 */
package com.fennolor.muslimcouplephotosuit;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fennolor.muslimcouplephotosuit.adapter.CoupleFrameAdapter;
import com.fennolor.muslimcouplephotosuit.adapter.RecyclerView_Adapter_Fonts;
import com.fennolor.muslimcouplephotosuit.adapter.RecyclerView_Adapter_Frame;
import com.fennolor.muslimcouplephotosuit.model.Data_Model;
import com.fennolor.muslimcouplephotosuit.model.Data_Model_Font;
import com.thuytrinh.android.collageviews.MultiTouchListener;

import eltos.simpledialogfragment.SimpleDialog;
import eltos.simpledialogfragment.color.SimpleColorWheelDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens for clicks on every toolbar button and the frame layer, and receives results from the
 * library's dialogs through onResult, which the colour wheel dialog relies on.
 */
public class FrameActivity extends AppCompatActivity implements View.OnClickListener, SimpleDialog.OnDialogResultListener {
    /**
     * Sent as the crop version extra by cropImageMen and cropImageWoman; only VERSION_1 is sent
     * here.
     */
    public static final int VERSION_1 = 1;
    public static final int VERSION_2 = 2;
    /**
     * Tag given to the colour wheel dialog; onResult compares against it to tell the colour result
     * apart from other dialogs.
     */
    private static final String COLOR_WHEEL_DIALOG = "dialogTagColorWheel";
    /**
     * Both extra keys hold the same string, so CropActivity and Crop2Activity read the version
     * under the same key.
     */
    public static final String CROP_VERSION_SELECTED_KEY = "crop";
    public static final String CROP_VERSION_SELECTED_KEY_WOMAN = "crop";
    /**
     * Request codes 3 and 4 for gallery picks; the camera uses literal codes 1 and 2. All four
     * must stay distinct, because onActivityResult picks its branch by code alone.
     */
    private static int RESULT_LOAD_IMAGE_MAN = 3;
    public static int RESULT_LOAD_IMAGE_WOMAN = 4;
    HorizontalScrollView hsv;
    Gallery gallery;

    ImageButton imgTakeImage, imgGetImage, imgFrame, imgBG, imgText, imgSticker,
            imgWallPaper, imgSave, imgShare, btnNext, btnPrev;

    FrameLayout frameCouple;
    ImageView imgCup1, imgCup2, imgCupFrame;

    CoupleFrameAdapter coupleFrameAdapter;
    private RecyclerView recyclerSticker;
    public static RecyclerView_Adapter_Frame adapterSticker;

    /**
     * Millisecond timestamp used by bitmapConvertToFile to name saved files.
     */
    long time;
    /**
     * Kept in fields so the click listeners inside textStyle and SaveMyImage can dismiss their own
     * dialog.
     */
    Dialog dialog, dialog2;
    TextView textView;
    /**
     * Looked up by the same id as frameCouple. The export methods and setBackground work on this
     * reference.
     */
    View view;
    Typeface typeface;
    /**
     * Holds only the most recently added sticker; the toggle listeners act on whatever it points
     * to when tapped.
     */
    StickerImageView iv_sticker;

    /**
     * Static, so these Uris outlive this activity, which finishes whenever it hands a photo to a
     * crop screen.
     */
    static Uri mImageUriWoman;
    static Uri mImageUriMen;
    static Uri uriGalleryMen, uriGalleryWoman;

    /**
     * Index of the next background in setBackground's cycle, from 0 to 19.
     */
    int k = 0;
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    /**
     * Sets up views, touch handling, the frame gallery and the sticker strip. setContentView must
     * run before any findViewById, or each lookup returns null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);

        view = getWindow().getDecorView().getRootView().findViewById(R.id.frameCouple);
        // Asks early so camera and storage access are settled before the user reaches a capture or
        // save.
        askPermissions();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        //Frame
        frameCouple = findViewById(R.id.frameCouple);
        imgCup1 = findViewById(R.id.imgCup1);
        imgCup2 = findViewById(R.id.imgCup2);
        imgCupFrame = findViewById(R.id.imgCupFrame);

        //Top imageButton Click Event with Hsv
        gallery = findViewById(R.id.Image_couple_gallery);
        imgTakeImage = findViewById(R.id.imgTakeImage);
        imgGetImage = findViewById(R.id.imgGetImage);
        imgFrame = findViewById(R.id.imgFrame);
        imgBG = findViewById(R.id.imgBG);
        imgText = findViewById(R.id.imgText);
        imgSticker = findViewById(R.id.imgSticker);
        imgWallPaper = findViewById(R.id.imgWallPaper);
        imgSave = findViewById(R.id.imgSave);
        imgShare = findViewById(R.id.imgShare);
        textView = findViewById(R.id.setText);

        //Nxt,Prev....
        btnNext = findViewById(R.id.btnNext);
        btnPrev = findViewById(R.id.btnPrev);
        hsv = findViewById(R.id.hsv);

        recyclerSticker = findViewById(R.id.recyclerSticker);

        // The portraits come from static fields filled by the crop screens. A null bitmap leaves
        // the ImageView empty, as on a first launch with nothing cropped.
        imgCup1.setImageBitmap(CropActivity.cropImg);
        // MultiTouchListener lets each portrait be dragged and scaled on its own beneath the
        // frame.
        imgCup1.setOnTouchListener(new MultiTouchListener());

        imgCup2.setImageBitmap(Crop2Activity.cropImg);
        imgCup2.setOnTouchListener(new MultiTouchListener());

        // Frame gallery
        gallery.setSelection(5);
        gallery.setAnimationDuration(3000);
        // The adapter shows thumbnails, but a click loads the full frame from imageCouple at the
        // same position. The two arrays must therefore keep the same length and order.
        coupleFrameAdapter = new CoupleFrameAdapter(this, imageCoupleThumb);
        gallery.setAdapter(coupleFrameAdapter);

        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                imgCupFrame.setImageResource(imageCouple[position]);
            }
        });

        imgTakeImage.setOnClickListener(this);
        imgGetImage.setOnClickListener(this);
        imgFrame.setOnClickListener(this);
        imgBG.setOnClickListener(this);
        imgText.setOnClickListener(this);
        imgSticker.setOnClickListener(this);
        imgWallPaper.setOnClickListener(this);
        imgSave.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnPrev.setOnClickListener(this);
        frameCouple.setOnClickListener(this);

        // Starts with the first frame so the overlay is never blank before a pick.
        imgCupFrame.setImageResource(imageCouple[0]);

        //recyclerSticker...
        recyclerSticker.setLayoutManager(new LinearLayoutManager(FrameActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // Wraps each STICKER resource id in a Data_Model, keeping list position equal to the array
        // index used on click.
        ArrayList<Data_Model> arrayList_sticker = new ArrayList<>();
        for (int i = 0; i < STICKER.length; i++) {
            arrayList_sticker.add(new Data_Model(STICKER[i]));
        }
        adapterSticker = new RecyclerView_Adapter_Frame(FrameActivity.this, arrayList_sticker);
        recyclerSticker.setAdapter(adapterSticker);
        adapterSticker.notifyDataSetChanged();

        // Each sticker tap adds a new view rather than reusing one, so any number of stickers can
        // stack on the frame.
        recyclerSticker.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, final int position) {

                //Sticker Set....
                sticker_inc = sticker_inc + 1;
                // Ids count up from 1 (1, 2, 3 …) so each added sticker view gets its own id.
                iv_sticker = new StickerImageView(getApplicationContext());
                iv_sticker.setId(sticker_inc);
                iv_sticker.setImageResource(STICKER[position]);
                // Added last, so the sticker draws above the portraits and the frame overlay.
                frameCouple.addView(iv_sticker);
                iv_sticker.setOnTouchListener(new MultiTouchListener());

                //Toggle the sticker controls on tap...

                frameCouple.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replaces the activity's listener on frameCouple, so frame taps stop
                        // reaching onClick's frameCouple case. The visibility of StickerView's
                        // static iv_delete decides the toggle, and it only ever hides or shows the
                        // controls of the newest sticker.
                        if (StickerView.iv_delete.getVisibility() == View.VISIBLE) {
                            iv_sticker.setControlItemsHidden(true);
                        } else {
                            iv_sticker.setControlItemsHidden(false);
                        }
                    }
                });

                // The same toggle goes on the frame overlay, since it covers most of frameCouple
                // and would otherwise take the tap.
                imgCupFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (StickerView.iv_delete.getVisibility() == View.VISIBLE) {
                            iv_sticker.setControlItemsHidden(true);
                        } else {
                            iv_sticker.setControlItemsHidden(false);
                        }
                    }
                });
            }
        }));
    }

    /**
     * Declared here but set at construction, so it is ready before onCreate's listeners run.
     */
    int sticker_inc = 0;
    /**
     * Current font colour. The colour wheel opens with it, and newColor replaces it.
     */
    @ColorInt
    private int color = 0xff9c27b0;

    //onClick Event
    @Override
    public void onClick(View v) {
        // Nearly every case first hides the frame gallery and the sticker strip, so at most one
        // panel is open. imgFrame and imgSticker each show their own panel instead.
        switch (v.getId()) {

            case R.id.btnNext:
                gallery.setVisibility(View.GONE);
                recyclerSticker.setVisibility(View.GONE);
                // Moves the toolbar 30 px per tap. HorizontalScrollView clamps scrollTo to its
                // content, so taps at either end do nothing.
                hsv.scrollTo(hsv.getScrollX() + 30, hsv.getScrollY());
                break;

            case R.id.btnPrev:
                gallery.setVisibility(View.GONE);
                recyclerSticker.setVisibility(View.GONE);
                hsv.scrollTo(hsv.getScrollX() - 30, hsv.getScrollY());
                break;

            // Only reached until the first sticker is added, which swaps frameCouple's listener.
            case R.id.frameCouple:
                recyclerSticker.setVisibility(View.GONE);
                gallery.setVisibility(View.GONE);
                break;

            case R.id.imgTakeImage:
                gallery.setVisibility(View.GONE);
                recyclerSticker.setVisibility(View.GONE);
                SelectCameraImageDialog();
                break;

            case R.id.imgGetImage:
                gallery.setVisibility(View.GONE);
                recyclerSticker.setVisibility(View.GONE);
                SelectGalleryImageDialog();
                break;

            case R.id.imgFrame:
                gallery.setVisibility(View.VISIBLE);
                recyclerSticker.setVisibility(View.GONE);
                break;

            case R.id.imgBG:
                gallery.setVisibility(View.GONE);
                recyclerSticker.setVisibility(View.GONE);
                setBackground();
                break;

            case R.id.imgText:
                gallery.setVisibility(View.GONE);
                recyclerSticker.setVisibility(View.GONE);
                textStyle();
                break;

            case R.id.imgSticker:
                gallery.setVisibility(View.GONE);
                recyclerSticker.setVisibility(View.VISIBLE);
                break;

            case R.id.imgWallPaper:
                gallery.setVisibility(View.GONE);
                recyclerSticker.setVisibility(View.GONE);
                setWallPaper();
                break;

            case R.id.imgSave:
                gallery.setVisibility(View.GONE);
                recyclerSticker.setVisibility(View.GONE);
                SaveMyImage();
                break;

            case R.id.imgShare:
                gallery.setVisibility(View.GONE);
                recyclerSticker.setVisibility(View.GONE);
                shareImage();
                break;

        }
    }

    /**
     * Asks for confirmation in a dialog, then renders the frame layer and writes it as a JPEG
     * through bitmapConvertToFile.
     */
    public void SaveMyImage() {
        dialog2 = new Dialog(view.getContext());
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog2.setContentView(R.layout.dialog_saveimage);

        ImageView btnExitTrue = dialog2.findViewById(R.id.btnExitTrue);
        ImageView btnExitFalse = dialog2.findViewById(R.id.btnExitFalse);

        btnExitTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                time = System.currentTimeMillis();
                // Enabling and building the drawing cache captures the view as drawn now, stickers
                // and text included. destroyDrawingCache afterwards frees that bitmap.
                FrameActivity.this.view.setDrawingCacheEnabled(true);
                FrameActivity.this.view.buildDrawingCache();
                Bitmap map = FrameActivity.this.view.getDrawingCache();
                // "full" matches none of the named types, so the file gets a quoted timestamp
                // name.
                File saved = bitmapConvertToFile(map, "full");
                FrameActivity.this.view.destroyDrawingCache();

                // bitmapConvertToFile returns null when the write failed.
                Toast.makeText(FrameActivity.this.view.getContext(), saved != null ? "Your Image save Sucessfully" : "Your Image could not be saved", Toast.LENGTH_SHORT).show();
                dialog2.dismiss();
            }
        });

        btnExitFalse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.dismiss();
            }
        });
        dialog2.show();
    }

    //Save IMAGE
    public File bitmapConvertToFile(Bitmap bitmap, String type) {
        // Writes the bitmap as JPEG quality 100 into a public folder named by the app_name string,
        // and returns the file, or null on any failure. "edit" returns null at once. Because
        // type.equals runs inside the try, a null type also ends in the catch and returns null.
        FileOutputStream fos = null;
        File file = null;

        time = System.currentTimeMillis();
        try {
            if (!type.equals("edit")) {

                // Public external storage directory named by the app name. mkdir creates one level
                // only, so the parent must already exist.
                file = new File(Environment.getExternalStoragePublicDirectory(getResources().getString(R.string.app_name)), "");

                if (!file.exists()) {
                    file.mkdir();
                }
                // "blur" and "profile" use fixed names, so each save overwrites the last. "share"
                // and every other type build the name from time and stay distinct.
                if (type.equals("blur")) {
                    file = new File(file, "IMG2" + ".jpg");
                } else if (type.equals("share"))
                    file = new File(file, time + "share" + ".jpg");
                else if (type.equals("profile"))
                    file = new File(file, "profile" + ".jpg");
                else {
                    Log.d("datetume : ", "" + time);
                    // For example, time 123 gives the file name '123'.jpg, with the single quotes
                    // in the name.
                    file = new File(file, "'" + time + "'" + ".jpg");
                }

                fos = new FileOutputStream(file);
                // A null bitmap, as from an empty drawing cache, throws here, and the catch turns
                // that into a null result.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                // refresh the gallery
                MediaScannerConnection.scanFile(
                        this, new String[]{file.getAbsolutePath()},
                        null, new MediaScannerConnection.MediaScannerConnectionClient() {
                            // The scan makes the new file visible to media apps. Both callbacks
                            // are left empty, so nothing waits on the scan.
                            @Override
                            public void onMediaScannerConnected() {
                            }

                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }
                        });
            } else {
                if (type.equals("edit"))
                return file;
            }
        } catch (Exception e) {
            // Any exception, including a missing directory or no write access, makes the method
            // return null.
            e.printStackTrace();
            file = null;
        } finally {
            try {
                // Flush and close run even after a failed compress. A failure here also means an
                // incomplete write, so null is returned.
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (Exception ex) {
                file = null;
            }
        }
        return file;
    }

    //Share Image...
    public void shareImage() {

        // Draws the frame layer into a fresh ARGB_8888 bitmap of its current size. The view must
        // be laid out first, because createBitmap throws for zero width or height.
        View cv = findViewById(R.id.frameCouple);
        Bitmap bm = Bitmap.createBitmap(cv.getWidth(), cv.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        cv.draw(c);
        // insertImage stores the bitmap in the shared image collection and returns a content Uri
        // string, or null on failure.
        String pathofBmp = MediaStore.Images.Media.insertImage(getContentResolver(), bm, "title", null);
        if (pathofBmp == null) {
            Toast.makeText(this, "Your Image could not be shared", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri bmpUri = Uri.parse(pathofBmp);
        final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Muslim Couple Photo Suit \n https://play.google.com/store/apps/details?id=com.fennolor.muslimcouplephotosuit");
        // Grants read access to the Uri to whichever app receives the share.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        shareIntent.setType("image/*");
        startActivity(shareIntent);
    }

    //WallPaper....
    public void setWallPaper() {

        // Hides the frame strip before capture as well, which keeps the gallery out of what the
        // user sees while the wallpaper is set.
        gallery.setVisibility(View.GONE);
        // Builds the cache without enabling it. getDrawingCache then returns the bitmap just
        // built.
        view.buildDrawingCache();
        Bitmap bmap = view.getDrawingCache();
        WallpaperManager m = WallpaperManager.getInstance(getApplicationContext());

        try {
            // setBitmap replaces the system wallpaper with the captured layer; an IOException from
            // it is only logged.
            m.setBitmap(bmap);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Toast.makeText(getApplicationContext(), "wallpaper set Successfully", Toast.LENGTH_SHORT).show();
    }

    // Backgrounds
    public void setBackground() {
        Log.d("qqq", "" + k);
        // Each call sets one drawable and moves k to the next index, wrapping after the 20th. For
        // example, k=0 sets over11 and leaves k=1, and k=19 sets over20 and resets k to 0.
        if (k == 0) {
            k = 1;
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.over11));
        } else if (k == 1) {
            k = 2;
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.over9));
        } else if (k == 2) {
            k = 3;
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.over10));
        } else if (k == 3) {
            k = 4;
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.over8));
        } else if (k == 4) {
            k = 5;
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.over7));
        } else if (k == 5) {
            k = 6;
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.over1));
        } else if (k == 6) {
            k = 7;
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.over2));
        } else if (k == 7) {
            k = 8;
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.over3));
        } else if (k == 8) {
            k = 9;
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.over4));
        } else if (k == 9) {
            k = 10;
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.over5));
        } else if (k == 10) {
            k = 11;
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.over6));
        } else if (k == 11) {
            k = 12;
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.over12));
        } else if (k == 12) {
            k = 13;
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.over13));
        } else if (k == 13) {
            k = 14;
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.over14));
        } else if (k == 14) {
            k = 15;
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.over15));
        } else if (k == 15) {
            k = 16;
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.over16));
        } else if (k == 16) {
            k = 17;
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.over17));
        } else if (k == 17) {
            k = 18;
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.over18));
        } else if (k == 18) {
            k = 19;
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.over19));
        } else if (k == 19) {
            k = 0;
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.over20));
        }
    }

    //Manifest Permission
    private void askPermissions() {
        // Runtime permissions exist only from API 23; on older versions install-time grants cover
        // these.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requestMissingPermissions();
    }

    private void requestMissingPermissions() {
        // permissionsList gets every permission not yet granted. permissionsNeeded gets only the
        // ones whose rationale the system would not show.
        List<String> permissionsNeeded = new ArrayList<String>();
        final List<String> permissionsList = new ArrayList<String>();
        if (!addPermission(permissionsList, android.Manifest.permission.CAMERA))
            permissionsNeeded.add("Camera");
        if (!addPermission(permissionsList, android.Manifest.permission.READ_EXTERNAL_STORAGE))
            permissionsNeeded.add("Read Storage");
        if (!addPermission(permissionsList, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
            permissionsNeeded.add("Write Storage");

        // Both inner paths ask for the same list, so in effect every missing permission is
        // requested together. For example, camera granted and both storage ones missing gives a
        // request for READ and WRITE.
        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                String message = "You need to grant access to " + permissionsNeeded.get(0);
                for (int i = 1; i < permissionsNeeded.size(); i++)
                    message = message + ", " + permissionsNeeded.get(i);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                            REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                }
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            }
            return;
        }
    }

    /**
     * Adds the permission when it is not granted. Returns false only when it is missing and
     * shouldShowRequestPermissionRationale is false, and true in every other case, including below
     * API 23.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS: {
                // All three start as granted, so a permission left out of this request, or a
                // cancelled request with empty arrays, never triggers a new ask.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                perms.put(android.Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                    // After "don't ask again" the system refuses at once, so asking again would loop.
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale(permissions[i]))
                        return;
                }

                // If any of the three was denied, the request starts over. A user who keeps
                // refusing is asked again each time, until they choose not to be asked again.
                if (perms.get(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || perms.get(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || perms.get(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    askPermissions();
                }
            }
            break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //Camera Image
    public void SelectCameraImageDialog() {

        // A local dialog, not the dialog field, so it does not clash with textStyle. Its buttons
        // start the capture without dismissing it, and the activity then finishes on the crop
        // path.
        Dialog dialog = new Dialog(FrameActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_image_select);

        ImageView btnMenImage = dialog.findViewById(R.id.btnMenImage);
        ImageView btnWoManImage = dialog.findViewById(R.id.btnWoManImage);

        btnMenImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CameraImageMen();

            }
        });

        btnWoManImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CameraImageWoman();

            }
        });
        dialog.show();

    }

    //Gallery Image
    public void SelectGalleryImageDialog() {

        // Shares the dialog_image_select layout with the camera dialog. Only the actions behind
        // the two buttons differ.
        Dialog dialog = new Dialog(FrameActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_image_select);

        ImageView btnMenImage = dialog.findViewById(R.id.btnMenImage);
        ImageView btnWoManImage = dialog.findViewById(R.id.btnWoManImage);

        btnMenImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickFromGalleryMen();
            }
        });

        btnWoManImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickFromGalleryWoman();
            }
        });
        dialog.show();

    }

    /**
     * The camera writes to image.jpg in the external storage root, at the same path for both
     * people, so a later capture overwrites an earlier one. onActivityResult rebuilds this path
     * for request code 1.
     */
    private void CameraImageMen() {
        Intent intent_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent_camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + "image.jpg")));
        startActivityForResult(intent_camera, 1);
    }

    private void pickFromGalleryMen() {
        // Picks from the shared image collection. Request code 3 routes the result to the man's
        // crop screen.
        Intent intent_gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent_gallery, RESULT_LOAD_IMAGE_MAN);
    }

    /**
     * Same file as the man's capture; only request code 2 tells the result branch apart.
     */
    private void CameraImageWoman() {
        Intent intent_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent_camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + "image.jpg")));
        startActivityForResult(intent_camera, 2);
    }

    private void pickFromGalleryWoman() {
        Intent intent_gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent_gallery, RESULT_LOAD_IMAGE_WOMAN);
    }

    /**
     * Cancelled or failed results are dropped by the outer check. Each branch then turns the
     * result into a Uri and hands it to the matching crop screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {

            // Looks up the DATA column of the picked row, then wraps that plain file path in a Uri
            // that has no scheme.
            if (requestCode == RESULT_LOAD_IMAGE_MAN && resultCode == RESULT_OK && null != data) {

                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                uriGalleryMen = data.getData();

                Log.d("2222", "" + data.getData());

                Cursor cursor = getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                // Reads the file path from the DATA column of the picked row. If the query returns
                // null, or the row has no such column or path, the pick is ignored.
                if (cursor == null)
                    return;

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                cursor.close();
                if (picturePath == null)
                    return;

                Log.d("filePathUri", "" + picturePath);
                Uri filePathUri = Uri.parse(picturePath);

                cropImageMen(filePathUri);

            } else if (requestCode == 1) {

                // No intent data is read here. The path is rebuilt from the same string
                // CameraImageMen handed to the camera.
                String path = Environment.getExternalStorageDirectory() + File.separator + "image.jpg";
                mImageUriMen = Uri.parse(path);

                if (mImageUriMen != null) {
                    cropImageMen(mImageUriMen);
                }

            } else if (requestCode == RESULT_LOAD_IMAGE_WOMAN && resultCode == RESULT_OK && null != data) {

                // Mirrors the man's gallery branch, but routes to Crop2Activity.
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                uriGalleryWoman = data.getData();

                Log.d("2222", "" + data.getData());
                Cursor cursor = getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                if (cursor == null)
                    return;

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                cursor.close();
                if (picturePath == null)
                    return;

                Log.d("filePathUri", "" + picturePath);
                Uri filePathUri = Uri.parse(picturePath);
                cropImageWoman(filePathUri);

            } else if (requestCode == 2) {

                // Reuses the shared image.jpg path, so it holds whichever capture ran last.
                String path = Environment.getExternalStorageDirectory() + File.separator + "image.jpg";
                mImageUriWoman = Uri.parse(path);

                if (mImageUriWoman != null) {
                    cropImageWoman(mImageUriWoman);
                }
            }
        }
    }

    /**
     * Passes the image as the intent's data and the version under the crop key.
     */
    private void cropImageMen(Uri imageUri) {
        Intent i = new Intent(FrameActivity.this, CropActivity.class);
        i.putExtra(CROP_VERSION_SELECTED_KEY, VERSION_1);
        i.setData(imageUri);
        startActivity(i);
        // Finishing drops this screen with its stickers, text and background. The next
        // FrameActivity starts fresh and only recovers the portraits from the crop screens' static
        // bitmaps.
        finish();
    }

    /**
     * Same as cropImageMen, but Crop2Activity fills imgCup2 instead of imgCup1.
     */
    private void cropImageWoman(Uri imageUri) {
        Intent i = new Intent(FrameActivity.this, Crop2Activity.class);
        i.putExtra(CROP_VERSION_SELECTED_KEY_WOMAN, VERSION_1);
        i.setData(imageUri);
        startActivity(i);
        finish();
    }

    //Text Style
    public void textStyle() {
        // Edits the single text label: the user types into the dialog, may pick a font and a
        // colour, and confirms to copy the text onto textView.
        dialog = new Dialog(FrameActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_dialog_text);

        ImageButton btnExitTrue = dialog.findViewById(R.id.btnYes);
        ImageButton btnExitFalse = dialog.findViewById(R.id.btnNo);
        ImageButton btnFontColor = dialog.findViewById(R.id.font_color);
        ImageButton btnFontStyle = dialog.findViewById(R.id.font_style);
        final EditText edtYourText = dialog.findViewById(R.id.edtYourText);
        final RecyclerView recycleFont = dialog.findViewById(R.id.recycleFont);

        btnFontColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recycleFont.setVisibility(View.GONE);
                // The colour comes back through onResult, not here, and newColor applies it
                // straight to textView rather than to the dialog's EditText.
                SimpleColorWheelDialog.build()
                        .color(color)
                        .alpha(true)
                        .show(FrameActivity.this, COLOR_WHEEL_DIALOG);
            }
        });

        btnFontStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The font list is rebuilt on every tap, and each tap adds one more touch
                // listener. All of them set the same typeface, so a pick still gives one result.
                recycleFont.setVisibility(View.VISIBLE);
                ArrayList<Data_Model_Font> arrayList_font;
                //recycleFont...
                recycleFont.setLayoutManager(new LinearLayoutManager(FrameActivity.this, LinearLayoutManager.HORIZONTAL, false));
                //ArrayList
                arrayList_font = new ArrayList<>();
                // Each TYPEFACE entry is used as both name and asset path, so the names must match
                // files at the root of the assets folder exactly.
                for (int i = 0; i < TYPEFACE.length; i++) {
                    arrayList_font.add(new Data_Model_Font(TYPEFACE[i], TYPEFACE[i]));
                }

                RecyclerView_Adapter_Fonts adapter_font = new RecyclerView_Adapter_Fonts(FrameActivity.this, arrayList_font);

                recycleFont.setAdapter(adapter_font);
                adapter_font.notifyDataSetChanged();

                recycleFont.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Kept in the typeface field so the confirm button can apply the same face
                        // to textView. It stays null until a font is picked, and TextView then
                        // keeps its default face.
                        typeface = Typeface.createFromAsset(getAssets(), TYPEFACE[position]);
                        edtYourText.setTypeface(typeface);
                    }
                }));

            }
        });

        btnExitTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recycleFont.setVisibility(View.GONE);
                // textView is a single view, so confirming again replaces the earlier text rather
                // than adding another label.
                textView.setVisibility(View.VISIBLE);
                textView.setOnTouchListener(new MultiTouchListener());
                // An empty EditText sets an empty label that is still visible and draggable.
                textView.setText(edtYourText.getText().toString());
                textView.setTypeface(typeface);
                dialog.dismiss();
            }
        });

        btnExitFalse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //ArrayList Frame Thumbs Image......
    public int[] imageCouple = {R.drawable.couple1, R.drawable.couple2, R.drawable.couple3, R.drawable.couple4, R.drawable.couple5,
            R.drawable.couple6, R.drawable.couple7, R.drawable.couple8, R.drawable.couple9, R.drawable.couple10, R.drawable.couple11,
            R.drawable.couple12, R.drawable.couple13, R.drawable.couple14, R.drawable.couple15, R.drawable.couple16, R.drawable.couple17,
            R.drawable.couple18, R.drawable.couple19, R.drawable.couple20};

    /**
     * Paired by index with imageCouple: the gallery shows thumb i and a click loads full frame i.
     * Both hold 20 entries.
     */
    public int[] imageCoupleThumb = {R.drawable.th1, R.drawable.th2, R.drawable.th3, R.drawable.th4, R.drawable.th5, R.drawable.th6,
            R.drawable.th7, R.drawable.th8, R.drawable.th9, R.drawable.th10, R.drawable.th11, R.drawable.th12, R.drawable.th13, R.drawable.th14,
            R.drawable.th15, R.drawable.th16, R.drawable.th17, R.drawable.th18, R.drawable.th19, R.drawable.th20,};

    // Font Style
    public String[] TYPEFACE = {"Antique Font by Marta van Eck.ttf", "Asiyah Script - Demo.ttf", "Asiyah Script.otf", "Bestters Supply Demo.ttf",
            "Black Velvet - Demo.ttf", "BREVE2.ttf", "Century modern italic.ttf", "DAILY NORMAL demo.otf", "Dynalight-Regular.ttf", "FalkinScriptUprightPERSONAL.ttf",
            "Fonesia-Light.ttf", "Handoubt Demo.ttf", "Khadija New.otf", "Lockon VellinePersonal.otf", "ReneLevesque-Bold.ttf", "ReneLevesque-Regular.ttf",
            "RevorioumPersonal.ttf", "Snickles.ttf", "Whipsmart Bold.ttf"};

    // Stickers
    public int[] STICKER = {R.mipmap.c1, R.mipmap.c2, R.mipmap.c3, R.mipmap.c4, R.mipmap.c5, R.mipmap.c6, R.mipmap.c7, R.mipmap.c8, R.mipmap.c9, R.mipmap.c10,
            R.mipmap.c11, R.mipmap.c12, R.mipmap.c13, R.mipmap.c14, R.mipmap.c15, R.mipmap.c16, R.mipmap.c17, R.mipmap.c18, R.mipmap.c19, R.mipmap.c20,
            R.mipmap.c21, R.mipmap.c22, R.mipmap.c23, R.mipmap.sticker_angel, R.mipmap.sticker_arrow1, R.mipmap.sticker_bear1, R.mipmap.sticker_bells,
            R.mipmap.sticker_bird1, R.mipmap.sticker_candles, R.mipmap.sticker_dessert, R.mipmap.sticker_dessert3, R.mipmap.sticker_dessert7,
            R.mipmap.sticker_dessert8, R.mipmap.sticker_dessert9, R.mipmap.sticker_dog1, R.mipmap.sticker_dog2, R.mipmap.sticker_heart1,
            R.mipmap.sticker_heart11, R.mipmap.sticker_heart12, R.mipmap.sticker_heart13, R.mipmap.sticker_heart17, R.mipmap.sticker_heart18,
            R.mipmap.sticker_heart19, R.mipmap.sticker_heart21, R.mipmap.sticker_heart25, R.mipmap.sticker_heart28, R.mipmap.sticker_heart3,
            R.mipmap.sticker_heart30, R.mipmap.sticker_heart35, R.mipmap.sticker_heart36, R.mipmap.sticker_heart39, R.mipmap.sticker_heart4,
            R.mipmap.sticker_heart41, R.mipmap.sticker_heart7, R.mipmap.sticker_heart8, R.mipmap.sticker_owl, R.mipmap.sticker_parfume,
            R.mipmap.sticker_people, R.mipmap.sticker_people1, R.mipmap.sticker_people11, R.mipmap.sticker_people12, R.mipmap.sticker_people3,
            R.mipmap.sticker_people6, R.mipmap.sticker_people7, R.mipmap.sticker_rose1, R.mipmap.sticker_rose2, R.mipmap.sticker_rose4,
            R.mipmap.sticker_rose6, R.mipmap.sticker_rose7, R.mipmap.sticker_rose9, R.mipmap.sticker_say, R.mipmap.sticker_violin};

    // Back
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity. MainActivity then starts with NEW_TASK and
        // CLEAR_TASK, which empties the back stack so no earlier screen is returned to.
        super.onBackPressed();
        Intent intent = new Intent(FrameActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        // Turns off the transition animation for this switch.
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onResult(@NonNull String dialogTag, int which, @NonNull Bundle extras) {
        // BUTTON_POSITIVE comes from the listener interface. The extra key is the one the colour
        // wheel dialog stores its colour under.
        if (COLOR_WHEEL_DIALOG.equals(dialogTag) && which == BUTTON_POSITIVE)
            newColor(extras.getInt("SimpleColorWheelDialog.color"));
        // Returns true for every tag, marking each dialog result as handled here.
        return true;
    }

    /**
     * Stores the colour so the next colour wheel opens with it, and shows it on the label at once.
     */
    private void newColor(@ColorInt int color) {
        this.color = color;
        textView.setTextColor(color);
    }
}
