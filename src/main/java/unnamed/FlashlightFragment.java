/*
 * Fragment with a single button that uses the camera flash as a torch. initViews checks for flash
 * support: with a flash it wires the button and, on API 21 and later, takes the first camera id;
 * without one it shows an error dialog. Each click flips torchOn, updates the button image and
 * calls setTorch. setTorch uses CameraManager torch mode from API 23 on and the legacy Camera with
 * torch flash mode and a running preview below that, so on API 21 and 22 the id is fetched but the
 * legacy path runs. A strobe checkbox starts StrobeTask, and pausing clears torchOn.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.evsatra.procompass.MyApplication;
import com.evsatra.procompass.R;

public class FlashlightFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Indexed by imageLevel, 0 for off and 1 for on, matching the button's image level.
     */
    public static final int[] backgroundIcons = new int[]{R.drawable.bg_flashlight_off, R.drawable.bg_flashlight_on};
    public String cameraId = null;
    public CameraManager cameraManager;
    public Camera camera;
    public Camera.Parameters cameraParams;
    public ImageView flashlightButton;
    public CheckBox strobeCheckBox;
    public boolean strobeEnabled = false;
    public boolean torchOn = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_flashlight;
    }

    @Override
    public void initViews() {
        this.strobeCheckBox = rootView.findViewById(R.id.cb_strobe);
        this.strobeCheckBox.setOnCheckedChangeListener(this);
        // The strobe option starts disabled and hidden, and initViews never enables it.
        this.strobeCheckBox.setEnabled(false);
        this.strobeCheckBox.setVisibility(View.INVISIBLE);
        this.flashlightButton = rootView.findViewById(R.id.btn_flashlight);
        int imageLevel = this.torchOn ? 1 : 0;
        this.flashlightButton.setImageLevel(imageLevel);
        this.flashlightButton.setBackgroundResource(backgroundIcons[imageLevel]);
        // Without a flash the button gets no click listener, so it does nothing behind the error
        // dialog.
        if (MyApplication.instance.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            this.flashlightButton.setOnClickListener(this);
            if (Build.VERSION.SDK_INT >= 21) {
                this.cameraManager = (CameraManager) MyApplication.instance.getSystemService(Context.CAMERA_SERVICE);
                try {
                    if (this.cameraManager != null) {
                        this.cameraId = this.cameraManager.getCameraIdList()[0];
                    }
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            String message = getString(R.string.not_support_flashlight_msg);
            // Dialog parameters: message, icon, title and positive button
            builder.setMessage(message);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setTitle("Error");
            ErrorDialogListener listener = new ErrorDialogListener(this);
            builder.setPositiveButton("OK", listener);
            builder.create().show();
        }
    }

    public final void setTorch(boolean on) {
        // setTorchMode needs API 23; a missing manager or camera id turns the call into a no-op.
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.cameraManager == null || this.cameraId == null) {
                return;
            }
            try {
                this.cameraManager.setTorchMode(this.cameraId, on);
                return;
            } catch (CameraAccessException e) {
                e.printStackTrace();
                return;
            }
        }
        if (on) {
            // Each switch-on opens the default camera and keeps it in the camera field until
            // switch-off releases it.
            this.camera = Camera.open();
            this.cameraParams = this.camera.getParameters();
            this.cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            this.camera.setParameters(this.cameraParams);
            this.camera.startPreview();
            return;
        }
        // Nothing to turn off when the camera was never opened
        if (this.camera == null) {
            return;
        }
        this.cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        this.camera.setParameters(this.cameraParams);
        // Stopping the preview and releasing the camera frees it for other apps; clearing the
        // field lets the next switch-on open it again.
        this.camera.stopPreview();
        this.camera.release();
        this.camera = null;
    }

    @Override
    public void onPause() {
        // torchOn is cleared first; while strobing, setTorch is not called here and only the flag
        // changes.
        this.torchOn = false;
        if (!this.strobeEnabled) {
            setTorch(this.torchOn);
        }
        super.onPause();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.cb_strobe) {
            this.strobeEnabled = isChecked;
            // Checking strobe while the torch is on turns the steady light off, then sets torchOn
            // back to true, so isTorchOn reports true when StrobeTask starts. Unchecking only
            // clears strobeEnabled.
            if (this.torchOn) {
                if (this.strobeEnabled) {
                    this.torchOn = false;
                    setTorch(this.torchOn);
                    this.torchOn = true;
                    new StrobeTask(this).execute();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // An ad may be shown on every click, before the view id is checked.
        MyApplication.instance.maybeShowAd();
        if (v.getId() == R.id.btn_flashlight) {
            this.torchOn = !this.torchOn;
            int imageLevel = this.torchOn ? 1 : 0;
            this.flashlightButton.setImageLevel(imageLevel);
            this.flashlightButton.setBackgroundResource(backgroundIcons[imageLevel]);
            setTorch(this.torchOn);
        }
    }

    /**
     * Static bridges that let other classes drive the torch and read its state.
     */
    public static void applyTorch(FlashlightFragment fragment, boolean on) {
        fragment.setTorch(on);
    }

    public static boolean isTorchOn(FlashlightFragment fragment) {
        return fragment.torchOn;
    }
}
