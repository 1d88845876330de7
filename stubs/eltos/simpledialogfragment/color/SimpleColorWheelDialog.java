package eltos.simpledialogfragment.color;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import eltos.simpledialogfragment.SimpleDialog;

/**
 * Replacement for the SimpleDialogFragment library's colour wheel dialog, which no registry serves.
 * The user picks the hue and saturation on a wheel, and the alpha on a slider when alpha(true);
 * the brightness of the starting colour is kept. OK hands the colour to the host activity's
 * onResult under COLOR; Cancel calls onResult with no colour.
 */
public class SimpleColorWheelDialog extends DialogFragment {

    public static final String COLOR = "SimpleColorWheelDialog.color";
    private static final String ALPHA = "SimpleColorWheelDialog.alpha";

    public static SimpleColorWheelDialog build() {
        SimpleColorWheelDialog dialog = new SimpleColorWheelDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    public SimpleColorWheelDialog color(int color) {
        getArguments().putInt(COLOR, color);
        return this;
    }

    public SimpleColorWheelDialog alpha(boolean alpha) {
        getArguments().putBoolean(ALPHA, alpha);
        return this;
    }

    public void show(FragmentActivity activity, String tag) {
        show(activity.getSupportFragmentManager(), tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int color = getArguments().getInt(COLOR, Color.BLACK);
        final boolean withAlpha = getArguments().getBoolean(ALPHA);
        final ColorWheel wheel = new ColorWheel(getContext(), color);
        final SeekBar alphaBar = new SeekBar(getContext());
        alphaBar.setMax(255);
        alphaBar.setProgress(Color.alpha(color));

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(wheel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, wheel.getMinimumHeight()));
        if (withAlpha) {
            layout.addView(alphaBar);
        }

        return new AlertDialog.Builder(getContext())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The host activity is cast to the listener without a check, so a host
                        // that does not implement it throws ClassCastException here; the library
                        // instead hands the result only to a target fragment or activity that
                        // implements the listener.
                        Bundle extras = new Bundle();
                        extras.putInt(COLOR, wheel.getColor(withAlpha ? alphaBar.getProgress() : 255));
                        ((SimpleDialog.OnDialogResultListener) getActivity()).onResult(getTag(), which, extras);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        ((SimpleDialog.OnDialogResultListener) getActivity()).onResult(getTag(), which, new Bundle());
                    }
                })
                .create();
    }

    /**
     * Hue around the wheel, saturation from the centre out, drawn at the kept brightness.
     */
    static class ColorWheel extends View {

        private final float[] hsv = new float[3];
        private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float centerX, centerY, radius;

        ColorWheel(Context context, int color) {
            super(context);
            Color.colorToHSV(color, hsv);
            setMinimumHeight((int) (200 * getResources().getDisplayMetrics().density));
            shadePaint.setColor(Color.argb((int) (255 * (1 - hsv[2])), 0, 0, 0));
            markerPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
            markerPaint.setStyle(Paint.Style.STROKE);
            markerPaint.setStrokeWidth(3);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            centerX = w / 2f;
            centerY = h / 2f;
            radius = Math.min(w, h) / 2f - 8;
            if (radius <= 0) {
                return;
            }
            int[] hues = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
            Shader sweep = new SweepGradient(centerX, centerY, hues, null);
            Shader white = new RadialGradient(centerX, centerY, radius, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP);
            wheelPaint.setShader(new ComposeShader(sweep, white, PorterDuff.Mode.SRC_OVER));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawCircle(centerX, centerY, radius, wheelPaint);
            canvas.drawCircle(centerX, centerY, radius, shadePaint);
            double angle = Math.toRadians(hsv[0]);
            float x = centerX + (float) Math.cos(angle) * hsv[1] * radius;
            float y = centerY + (float) Math.sin(angle) * hsv[1] * radius;
            canvas.drawCircle(x, y, 10, markerPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float dx = event.getX() - centerX;
            float dy = event.getY() - centerY;
            hsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
            hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / radius);
            invalidate();
            return true;
        }

        int getColor(int alpha) {
            return Color.HSVToColor(alpha, hsv);
        }
    }
}
