/*
 * The activity must forward its onRequestPermissionsResult to the static method here, because the
 * two request codes sent by the check methods, and by the rationale requests' proceed, come back
 * only that way. Apart from constants there is no state, and each call works on the activity it is
 * given. The rationale requests hold the screen weakly, so answering a dialog that outlived the
 * screen does nothing.
 */
package app.permission;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import br.com.velrerix.presentation.user.profile.PersonalDataActivity;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Runs PersonalDataActivity's camera and gallery actions behind their runtime permissions, in
 * the PermissionsDispatcher way: the action runs at once when granted, the screen's rationale is
 * shown first when the system asks for one, and the result of the request leads to the action,
 * the denied message or the never-ask-again message.
 */
public final class PersonalDataPermissions
{
	/**
	 * Request codes 0 and 1 are how onRequestPermissionsResult tells the camera result from the
	 * gallery one, so they must stay distinct.
	 */
	private static final int REQUEST_OPENCAMERA = 0;
	private static final String[] PERMISSION_OPENCAMERA = new String[]{Manifest.permission.CAMERA};

	private static final int REQUEST_OPENGALLERY = 1;
	private static final String[] PERMISSION_OPENGALLERY = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

	private PersonalDataPermissions()
	{
	}

	/**
	 * The order of checks matters: granted runs the camera at once, a needed rationale hands the
	 * screen an OpenCameraRequest to proceed or cancel, and only otherwise does the system dialog
	 * open with code 0.
	 */
	public static void openCameraWithPermissionCheck(PersonalDataActivity target)
	{
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCAMERA))
		{
			target.dispatchCameraIntent();
		}
		else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA))
		{
			target.showCameraRationale(new OpenCameraRequest(target));
		}
		else
		{
			ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
		}
	}

	public static void openGalleryWithPermissionCheck(PersonalDataActivity target)
	{
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENGALLERY))
		{
			target.openDocumentPicker();
		}
		else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENGALLERY))
		{
			target.showStorageRationale(new OpenGalleryRequest(target));
		}
		else
		{
			ActivityCompat.requestPermissions(target, PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY);
		}
	}

	public static void onRequestPermissionsResult(PersonalDataActivity target, int requestCode, int[] grantResults)
	{
		switch (requestCode)
		{
			case REQUEST_OPENCAMERA:
				// After a denial, no rationale left means the user chose never to be asked again,
				// so the never-ask message shows; otherwise the plain denied message shows.
				if (PermissionUtils.verifyPermissions(grantResults))
					target.dispatchCameraIntent();
				else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA))
					target.showCameraNeverAsk();
				else
					target.showCameraDenied();
				break;
			case REQUEST_OPENGALLERY:
				if (PermissionUtils.verifyPermissions(grantResults))
					target.openDocumentPicker();
				else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENGALLERY))
					target.showStorageNeverAsk();
				else
					target.showStorageDenied();
				break;
			// Any other request code is ignored.
			default:
				break;
		}
	}

	private static final class OpenCameraRequest implements PermissionRequest
	{
		/**
		 * Held weakly so an open rationale dialog does not keep a destroyed activity alive; once
		 * the reference is cleared, proceed and cancel do nothing.
		 */
		private final WeakReference<PersonalDataActivity> weakTarget;

		private OpenCameraRequest(PersonalDataActivity target)
		{
			this.weakTarget = new WeakReference<>(target);
		}

		@Override
		public void proceed()
		{
			PersonalDataActivity target = weakTarget.get();
			if (target == null) return;
			ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
		}

		@Override
		public void cancel()
		{
			PersonalDataActivity target = weakTarget.get();
			if (target == null) return;
			// Declining the rationale counts as a denial without asking the system.
			target.showCameraDenied();
		}
	}

	private static final class OpenGalleryRequest implements PermissionRequest
	{
		private final WeakReference<PersonalDataActivity> weakTarget;

		private OpenGalleryRequest(PersonalDataActivity target)
		{
			this.weakTarget = new WeakReference<>(target);
		}

		@Override
		public void proceed()
		{
			PersonalDataActivity target = weakTarget.get();
			if (target == null) return;
			ActivityCompat.requestPermissions(target, PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY);
		}

		@Override
		public void cancel()
		{
			PersonalDataActivity target = weakTarget.get();
			if (target == null) return;
			target.showStorageDenied();
		}
	}
}
