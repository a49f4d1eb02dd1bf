package com.jalrotro.duoduobaika.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.callback.PermissionCallback;
import com.jalrotro.duoduobaika.databinding.TitleBarBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The plain Application takes the place of the app's own class, so the app's start-up code does
 * not run for these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    /**
     * Minimal subclass, with a toolbar layout and no views, just enough to reach checkPermissions.
     */
    public static class PermissionActivity extends BaseActivity<TitleBarBinding> {
        @Override
        protected int getLayoutId() {
            return R.layout.layout_toolbar;
        }

        @Override
        protected void initViews() {
        }
    }

    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private PermissionActivity activity;
    private final List<String> results = new ArrayList<>();
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onPermissionsGranted() {
            results.add("granted");
        }

        @Override
        public void onPermissionsDenied(List<String> deniedPermissions, boolean neverAskAgain) {
            results.add("denied " + deniedPermissions + " " + neverAskAgain);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // Camera is granted up front, so each ask below lacks only location.
        shadowOf(activity).grantPermissions(CAMERA);
    }

    /** Asks for camera + location; only the missing location is requested. Answers with result. */
    private void askAndAnswer(int result) {
        activity.checkPermissions(new String[]{CAMERA, LOCATION}, callback);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{LOCATION}, request.requestedPermissions);
        // The shadow records the request but never answers it, so the result is fed back by hand.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    @Test
    public void allGrantedCallsBackWithoutAsking() {
        shadowOf(activity).grantPermissions(LOCATION);
        activity.checkPermissions(new String[]{CAMERA, LOCATION}, callback);
        // When everything is already granted, no request is made and the callback fires at once.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals("[granted]", results.toString());
    }

    @Test
    public void grantedOnRequest() {
        askAndAnswer(PackageManager.PERMISSION_GRANTED);
        assertEquals("[granted]", results.toString());
    }

    @Test
    public void deniedOnceCanBeAskedAgain() {
        // A rationale to show means the user can still be asked again, so neverAskAgain is false.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(LOCATION, true);
        askAndAnswer(PackageManager.PERMISSION_DENIED);
        assertEquals("[denied [" + LOCATION + "] false]", results.toString());
    }

    @Test
    public void deniedForGoodSaysNeverAskAgain() {
        // No rationale after a denial is read as a permanent refusal, so neverAskAgain is true.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(LOCATION, false);
        askAndAnswer(PackageManager.PERMISSION_DENIED);
        assertEquals("[denied [" + LOCATION + "] true]", results.toString());
    }
}
