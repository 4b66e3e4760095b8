/*
 * Runs the profile-editing screen: it fills a form from the user and subgroup held in
 * AppPreferences, lets the user edit it, and sends it to the API. A new photo goes from the camera
 * or document picker through a square UCrop crop, and Glide then displays it and hands it back as
 * a bitmap for base64 encoding. The group comes from ChooseTertiaryGroupActivity, and the address
 * comes from Places autocomplete followed by an API place lookup. Fields such as photoBase64,
 * place, tertiaryGroupUri, countryCode and genderIndex carry these results into saveProfile. The
 * saved, updating and finishAfterSave flags tie saveProfile to the overridden finish(), which asks
 * before leaving unsaved changes.
 */
package br.com.velrerix.presentation.user.profile;

import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import permissions.dispatcher.PermissionRequest;

import br.com.velrerix.data.network.service.VelreRixApi;
import br.com.velrerix.data.network.util.CallUtils;
import br.com.velrerix.data.network.util.ResponseParser;
import br.com.velrerix.models.BasicUserPerson;
import br.com.velrerix.models.Location;
import br.com.velrerix.models.LocationUpdateRequest;
import br.com.velrerix.models.Message;
import br.com.velrerix.models.Photo;
import br.com.velrerix.models.PlaceGoogle;
import br.com.velrerix.models.RegisterBasicUser;
import br.com.velrerix.models.SubGroup;
import br.com.velrerix.models.TertiaryGroup;
import br.com.velrerix.models.UpdateBasicUserPersonRequest;
import br.com.velrerix.presentation.base.activity.BaseOldActivity;
import br.com.velrerix.presentation.tertiarygroup.ChooseTertiaryGroupActivity;
import br.com.velrerix.vndvivendonovodeus.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.google.android.libraries.places.compat.ui.PlaceAutocomplete;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hbb20.CountryCodePicker;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.request.target.Target;

import app.mask.CpfMaskWatcher;

import api.ApiClient;

import app.adapter.HeaderSpinnerAdapter;
import app.compat.ColorResolver;
import app.error.ErrorDialog;
import app.network.ApiCallback;
import app.permission.PersonalDataPermissions;
import app.ui.AlertDialogFactory;
import app.ui.ImageFileHelper;
import app.ui.KeyboardHelper;
import app.ui.SnackbarHelper2;
import app.util.AnalyticsTracker;
import app.util.AppLog;
import app.util.AppPreferences;
import app.util.DateHelper;
import app.util.InputValidator;
import app.util.SearchTextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;
import org.apache.commons.lang.time.DateUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Activity for editing personal data; the public fields are the state shared between the lifecycle
 * callbacks, the activity-result branches and the network callbacks.
 */
public class PersonalDataActivity extends BaseOldActivity implements View.OnClickListener
{
	public static final String TAG = AppLog.tagFor(PersonalDataActivity.class);

	/**
	 * onActivityResult branches on the request code alone, so these codes must differ from each
	 * other and from UCrop.REQUEST_CROP.
	 */
	private static final int REQUEST_CAMERA_CAPTURE = 501;
	private static final int REQUEST_DOCUMENT_CAPTURE = 500;

	private static final int REQUEST_GROUP_SELECTION = 10900;
	private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 123;

	/**
	 * Bundle keys that onSaveInstanceState writes and restoreState reads back.
	 */
	private static final String ARG_PHOTO_URL = "ARG_PHOTO_URL";
	private static final String ARG_CAMERA_PHOTO_URI = "ARG_CAMERA_PHOTO_URI";
	private static final String ARG_TERTIARY_GROUP_URI_SELECTED = "ARG_TERTIARY_GROUP_URI_SELECTED";
	private static final String ARG_TERTIARY_GROUP_NAME_SELECTED = "ARG_TERTIARY_GROUP_NAME_SELECTED";

	/**
	 * URI of the cropped image; null until a crop succeeds or the state is restored.
	 */
	public Uri photoUri;
	/**
	 * FileProvider URI created just before the camera launches; onActivityResult reads it back
	 * because the camera result carries no URI.
	 */
	public Uri cameraPhotoUri;
	/**
	 * Selected group resource URI; it comes from the chooser result, saved state, or the user's
	 * current group, and validateForm requires it.
	 */
	public String tertiaryGroupUri;
	public String tertiaryGroupName;

	/**
	 * Set to true only after a successful update response; finish() closes without asking only
	 * when it is true.
	 */
	public boolean saved;
	/**
	 * Guards saveProfile against a second request while one is pending; it is reset on failed
	 * validation and in both callbacks.
	 */
	public boolean updating;
	/**
	 * Set by confirmSave so that a successful response closes the screen.
	 */
	public boolean finishAfterSave;
	/**
	 * Base64 JPEG of the newest image given to loadPhoto; it stays null for the photo loaded in
	 * populateFields, so an unchanged photo is not sent again.
	 */
	public String photoBase64;
	/**
	 * Last place returned by fetchPlace; saveProfile prefers it to the stored location.
	 */
	public PlaceGoogle place;
	/**
	 * When true, populateFields hides both phone fields.
	 */
	public boolean hidePhones = false;

	/**
	 * Kept so onDestroy can cancel these calls if they are still running.
	 */
	public Call updateCall;
	public Call placeCall;

	/**
	 * Country name code from the picker, empty until applyCountry runs; it feeds the Places
	 * country filter and every "BR" check.
	 */
	public String countryCode = "";

	/**
	 * A single instance, so applyCountry can attach it for Brazil and remove the same watcher for
	 * any other country.
	 */
	public CpfMaskWatcher zipCodeMask;

	public CircleImageView photoImage;
	public View rootView;
	public EditText groupEdit;
	public EditText fullNameEdit;
	public EditText emailEdit;
	public EditText cpfEdit;
	public AutoCompleteTextView genderSpinner;
	public EditText phoneEdit;
	public EditText cellPhoneEdit;
	public EditText birthdayEdit;
	public EditText baptismDateEdit;
	public EditText weddingDateEdit;
	public EditText addressEdit;
	public EditText addressNumberEdit;
	public EditText addressComplementEdit;
	public EditText neighborhoodEdit;
	public EditText cityEdit;
	public EditText ufEdit;
	public EditText internationalStateEdit;
	public EditText zipCodeEdit;
	public TextInputLayout groupLayout;
	public TextInputLayout ufLayout;
	public TextInputLayout internationalStateLayout;
	public TextInputLayout zipCodeLayout;
	public CountryCodePicker countryCodePicker;
	public CountryCodePicker cellPhoneCountryPicker;
	public CountryCodePicker phoneCountryPicker;
	public MaterialButton saveButton;

	/**
	 * Index shared by the gender_options display array and the gender_options_send value array, so
	 * the two arrays must stay in the same order; -1 means nothing is chosen.
	 */
	public int genderIndex = -1;

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_personal_data;
	}

	@Override
	public String getToolbarTitle()
	{
		return getString(R.string.profile_edit_profile_label);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// bindViews must run before restoreState, because restoreState may call loadPhoto, which
		// draws into photoImage.
		super.onCreate(savedInstanceState);

		bindViews();

		// Restoring before populateFields keeps a restored group, because populateFields falls
		// back to the user's group only when both group fields are empty.
		if (savedInstanceState != null)
			restoreState(savedInstanceState);

		// setupListeners creates zipCodeMask before populateFields can call applyCountry, which
		// attaches that mask.
		setupListeners();
		populateFields();

		setupToolbar();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Called from onResume, so every return to this screen logs another screen_view.
		trackScreen();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// salva o valor do grupo terciario selecionado
		outState.putString(ARG_TERTIARY_GROUP_URI_SELECTED, tertiaryGroupUri);
		outState.putString(ARG_TERTIARY_GROUP_NAME_SELECTED, tertiaryGroupName);

		// Only the path of photoUri is stored; restoreState parses it back and reloads it, which
		// also rebuilds photoBase64.
		if (photoUri != null)
			outState.putString(ARG_PHOTO_URL, photoUri.getPath());

		// The whole URI string is kept so the content URI handed to the camera can be rebuilt
		// after recreation.
		if (cameraPhotoUri != null)
			outState.putString(ARG_CAMERA_PHOTO_URI, cameraPhotoUri.toString());

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Cancels any update or place lookup this screen started.
		CallUtils.cancel(updateCall, placeCall);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Forwards the grant results to PersonalDataPermissions, the helper pickImageSource also
		// uses to start the permission-checked camera and gallery flows.
		PersonalDataPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == REQUEST_CAMERA_CAPTURE && resultCode == RESULT_OK)
		{
			// The camera result intent carries no URI when EXTRA_OUTPUT is used, so the URI stored
			// before launch is used instead. It is saved in onSaveInstanceState, so it survives
			// process death.
			if (cameraPhotoUri != null)
				startCrop(cameraPhotoUri);
		}
		else if (requestCode == REQUEST_DOCUMENT_CAPTURE && resultCode == RESULT_OK)
		{
			Uri uri = data.getData();
			// Masks the grant flags down to read only and persists that grant, so the picked
			// document stays readable while UCrop works on it.
			int takeFlags = data.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION;
			this.getContentResolver().takePersistableUriPermission(uri, takeFlags);

			startCrop(uri);
		}
		else if (requestCode == UCrop.REQUEST_CROP)
		{
			if (resultCode == RESULT_OK)
				handleCropResult(data);
			else
				handleCropError(data);
		}
		else if (requestCode == REQUEST_GROUP_SELECTION && resultCode == RESULT_OK)
		{
			// Extra keys written by the group chooser; the name is shown at once and the URI is
			// sent later by saveProfile.
			tertiaryGroupUri = data.getStringExtra("GROUP_URI_SELECTED");
			tertiaryGroupName = data.getStringExtra("GROUP_NAME_SELECTED");
			groupEdit.setText(tertiaryGroupName);

			BasicUserPerson user = AppPreferences.getInstance().getUser();

			if (user != null)
			{
				// Choosing the group the stored user already belongs to shows no warning; the
				// user's current group must not be null here.
				if (StringUtils.equals(user.getTertiaryGroup().getResourceUri(), tertiaryGroupUri))
					return;

				String groupMessage = null;

				// The first matching role decides the message, in the order local admin, region
				// admin, team member; a user with none of these roles gets no dialog.
				if (user.isLocalAdmin())
					groupMessage = getString(R.string.update_register_warn_change_church_velrerix_team_admin);
				else if (user.isRegionAdmin())
					groupMessage = getString(R.string.update_register_warn_change_church_velrerix_region);
				else if (user.isTeamMember())
					groupMessage = getString(R.string.update_register_warn_change_church_velrerix_team_member);

				if (groupMessage != null)
				{
					AlertDialogFactory.create(this, getString(R.string.label_attention), groupMessage, PersonalDataActivity::dismissChangeGroupWarning, getString(R.string.label_ok)).show();
				}
			}
		}
		else if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE)
		{
			// tratamento do retorno do autocomplete
			if (resultCode == RESULT_OK)
			{
				// Only the place id is taken from the autocomplete result; the address parts come
				// from the API lookup in fetchPlace.
				fetchPlace(PlaceAutocomplete.getPlace(this, data).getId());
			}
			else if (resultCode == PlaceAutocomplete.RESULT_ERROR)
			{
				ErrorDialog.show(PlaceAutocomplete.getStatus(this, data).getStatusMessage());
			}
			else if (resultCode == RESULT_CANCELED)
			{
				// Moves focus off the address field, whose focus listener would otherwise open
				// autocomplete again.
				rootView.requestFocus();
				KeyboardHelper.hideKeyboard(this);
			}
		}
	}

	/**
	 * "Yes" continues the camera permission request and "No" cancels it, through the static
	 * helpers below.
	 */
	public void showCameraRationale(PermissionRequest request)
	{
		AlertDialogFactory.create(this, getString(R.string.label_confirm), getString(R.string.request_permission_camera_rationale), (dialog, which) -> onCameraRationaleCancel(request, dialog, which), getString(R.string.label_no), (dialog, which) -> onCameraRationaleConfirm(request, dialog, which), getString(R.string.label_yes)).show();
	}

	/**
	 * The denied and never-ask callbacks only show an informational snackbar; nothing is launched.
	 */
	public void showCameraDenied()
	{
		SnackbarHelper2.showInfo(this, R.string.request_permission_camera_denied);
	}

	public void showStorageRationale(PermissionRequest request)
	{
		AlertDialogFactory.create(this, getString(R.string.label_confirm), getString(R.string.request_permission_read_external_storage_rationale), (dialog, which) -> onStorageRationaleCancel(request, dialog, which), getString(R.string.label_no), (dialog, which) -> onStorageRationaleConfirm(request, dialog, which), getString(R.string.label_yes)).show();
	}

	public void showStorageDenied()
	{
		SnackbarHelper2.showInfo(this, R.string.request_permission_read_external_storage_denied);
	}

	public void showCameraNeverAsk()
	{
		SnackbarHelper2.showInfo(this, R.string.request_permission_camera_never_ask);
	}

	public void showStorageNeverAsk()
	{
		SnackbarHelper2.showInfo(this, R.string.request_permission_read_external_storage_never_ask);
	}

	@Override
	public void onClick(View v)
	{
		// The photo is the only view this listener is attached to; choosing an item goes to
		// pickImageSource, where index 0 opens the camera and any other index opens the gallery.
		if (v.getId() == R.id.personal_data_img_photo)
		{
			AlertDialogFactory.createListDialog(this, getString(R.string.update_register_dialog_pick_image_title), (dialog, which) -> dismissPhotoPickerDialog(dialog, which), getString(R.string.label_cancel), R.array.update_register_dialog_pick_image_options, this::pickImageSource).show();
		}
	}

	public void openGroupChooser()
	{
		// The result comes back to onActivityResult under the group-selection request code.
		ChooseTertiaryGroupActivity.startForResult(this);
	}

	@Override
	public void finish()
	{
		// alerta de aviso para finalizar sem salvar
		if (!saved)
		{
			AlertDialogFactory.create(this, getString(R.string.label_confirm), getString(R.string.update_register_msg_warn_save), this::closeActivity, getString(R.string.label_no), this::confirmSave, getString(R.string.label_yes)).show();
		}
		else
		{
			super.finish();
		}
	}

	public final void bindViews()
	{
		// Every view the other methods use is looked up here, so this must run before any of them.
		rootView = findViewById(R.id.personal_data_root_view);
		groupEdit = findViewById(R.id.personal_data_edt_your_group);
		groupLayout = findViewById(R.id.personal_data_edt_your_group_til);
		fullNameEdit = findViewById(R.id.personal_data_edt_full_name);
		emailEdit = findViewById(R.id.personal_data_edt_email);
		cpfEdit = findViewById(R.id.personal_data_edt_cpf);
		genderSpinner = findViewById(R.id.personal_data_spn_gender);
		phoneEdit = findViewById(R.id.personal_data_edt_phone);
		cellPhoneEdit = findViewById(R.id.personal_data_edt_cell_phone);
		birthdayEdit = findViewById(R.id.personal_data_edt_birthday);
		baptismDateEdit = findViewById(R.id.personal_data_edt_baptism_date);
		weddingDateEdit = findViewById(R.id.personal_data_edt_wedding_date);
		addressEdit = findViewById(R.id.personal_data_edt_address);
		addressNumberEdit = findViewById(R.id.personal_data_edt_address_number);
		addressComplementEdit = findViewById(R.id.personal_data_edt_address_complement);
		neighborhoodEdit = findViewById(R.id.personal_data_edt_address_neighborhood);
		cityEdit = findViewById(R.id.personal_data_edt_address_city);
		ufEdit = findViewById(R.id.personal_data_edt_address_uf);
		ufLayout = findViewById(R.id.personal_data_edt_address_uf_til);
		internationalStateEdit = findViewById(R.id.personal_data_edt_address_uf_international);
		internationalStateLayout = findViewById(R.id.personal_data_edt_address_uf_international_til);
		zipCodeEdit = findViewById(R.id.personal_data_edt_address_zip_code);
		zipCodeLayout = findViewById(R.id.personal_data_edt_address_zip_code_til);
		photoImage = findViewById(R.id.personal_data_img_photo);
		countryCodePicker = findViewById(R.id.personal_data_country_code_picker);
		cellPhoneCountryPicker = findViewById(R.id.personal_data_ccp_cell_phone);
		phoneCountryPicker = findViewById(R.id.personal_data_ccp_phone);
		saveButton = findViewById(R.id.personal_data_btn_save);
	}

	public final void restoreState(Bundle savedInstanceState)
	{
		tertiaryGroupUri = savedInstanceState.getString(ARG_TERTIARY_GROUP_URI_SELECTED, null);
		tertiaryGroupName = savedInstanceState.getString(ARG_TERTIARY_GROUP_NAME_SELECTED, null);
		String imageUrl = savedInstanceState.getString(ARG_PHOTO_URL, null);
		String cameraUrl = savedInstanceState.getString(ARG_CAMERA_PHOTO_URI, null);

		// cameraPhotoUri is restored even while a camera capture is still pending, so the capture
		// result can still be cropped.
		if (cameraUrl != null)
			cameraPhotoUri = Uri.parse(cameraUrl);

		if (imageUrl != null)
		{
			photoUri = Uri.parse(imageUrl);

			// photoBase64 is not itself saved, so reloading the photo is what fills it again.
			loadPhoto(photoUri);
		}
	}

	public final void trackScreen()
	{
		// A new tracker is built per call, with one screen_name parameter on a screen_view event.
		AnalyticsTracker tracker = new AnalyticsTracker();
		tracker.putString("screen_name", "edit_profile");
		tracker.logEvent(this, "screen_view");
	}

	public final void setupListeners()
	{
		// The zip-code watcher is only created here; applyCountry decides whether it is attached.
		zipCodeMask = new CpfMaskWatcher("#####-###", zipCodeEdit);
		// Each watcher gets a pattern and its own field, for example "##/##/####" for the three
		// date fields and "###.###.###-##" for CPF.
		birthdayEdit.addTextChangedListener(new CpfMaskWatcher("##/##/####", birthdayEdit));
		weddingDateEdit.addTextChangedListener(new CpfMaskWatcher("##/##/####", weddingDateEdit));
		baptismDateEdit.addTextChangedListener(new CpfMaskWatcher("##/##/####", baptismDateEdit));
		cpfEdit.addTextChangedListener(new CpfMaskWatcher("###.###.###-##", cpfEdit));

		// click listeners
		photoImage.setOnClickListener(this);
		// Clearing the key listener stops typing in the group field, so the group can only change
		// through the chooser opened on click.
		groupEdit.setKeyListener(null);
		groupEdit.setOnKeyListener(null);
		addressEdit.setOnClickListener(this::onAddressClick);
		addressEdit.setOnFocusChangeListener(this::onAddressFocusChanged);
		countryCodePicker.setOnCountryChangeListener(this::onCountryChanged);
		// Registering the fields lets each picker build and check the full number, which
		// validateForm and saveProfile rely on.
		cellPhoneCountryPicker.registerCarrierNumberEditText(cellPhoneEdit);
		phoneCountryPicker.registerCarrierNumberEditText(phoneEdit);
		groupEdit.setOnClickListener(this::onGroupClick);
		saveButton.setOnClickListener(this::onSaveClick);
	}

	public final void populateFields()
	{
		AppPreferences preferences = AppPreferences.getInstance();
		// Assumes a stored user with an inner user, a tertiary group and a subgroup; none of them
		// is null-checked here.
		BasicUserPerson user = preferences.getUser();

		if (SearchTextUtils.hasText(user.getPhoto()))
		{
			// This load has no listener, so it does not fill photoBase64.
			Glide.with(this).load(user.getPhoto()).placeholder(R.drawable.placeholder_photo_register).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().into(photoImage);
		}

		if (SearchTextUtils.hasText(user.getFullName()))
			fullNameEdit.setText(user.getFullName());

		if (SearchTextUtils.hasText(user.getUser().getEmail()))
			emailEdit.setText(user.getUser().getEmail());

		if (SearchTextUtils.hasText(user.getBirthday()))
		{
			try
			{
				// Accepts a plain date or a date with time, for example "1990-05-17T00:00:00"
				// becomes "17/05/1990" in the field.
				Date birthday = DateUtils.parseDate(user.getBirthday(), new String[]{"yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss"});
				birthdayEdit.setText(DateFormatUtils.format(birthday, "dd/MM/yyyy"));
			}
			catch (ParseException e)
			{
				AppLog.logError(TAG, "Erro no parse da data de nascimento");
			}
		}

		if (SearchTextUtils.hasText(user.getBaptism()))
		{
			try
			{
				Date baptism = DateUtils.parseDate(user.getBaptism(), new String[]{"yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss"});
				baptismDateEdit.setText(DateFormatUtils.format(baptism, "dd/MM/yyyy"));
			}
			catch (ParseException e)
			{
				AppLog.logError(TAG, "Erro no parse da data de batismo");
			}
		}

		if (SearchTextUtils.hasText(user.getWedding()))
		{
			try
			{
				Date wedding = DateUtils.parseDate(user.getWedding(), new String[]{"yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss"});
				weddingDateEdit.setText(DateFormatUtils.format(wedding, "dd/MM/yyyy"));
			}
			catch (ParseException e)
			{
				AppLog.logError(TAG, "Erro no parse da data de batismo");
			}
		}

		if (SearchTextUtils.hasText(user.getPhone()))
		{
			// A number containing "+" already has its country code and is handed to the picker as
			// a full number; any other number goes into the field under the picker's current
			// country.
			if (user.getPhone().contains("+"))
				phoneCountryPicker.setFullNumber(user.getPhone());
			else
				phoneEdit.setText(user.getPhone());
		}

		if (SearchTextUtils.hasText(user.getMobilePhone()))
		{
			if (user.getMobilePhone().contains("+"))
				cellPhoneCountryPicker.setFullNumber(user.getMobilePhone());
			else
				cellPhoneEdit.setText(user.getMobilePhone());
		}

		if (StringUtils.isNotBlank(user.getCpf()))
			cpfEdit.setText(user.getCpf());

		String[] genderOptions = getResources().getStringArray(R.array.gender_options);
		ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.component_spinner, genderOptions);
		adapter.setDropDownViewResource(R.layout.component_spinner_custom_drop_down_item);

		new HeaderSpinnerAdapter(adapter, R.string.update_register_hint_your_gender, R.layout.component_spinner_hint_profile, this);

		// The stored gender value is looked up in the value array and its index is used in the
		// display array, for example value index 1 shows display option 1.
		int index = ArrayUtils.indexOf(getResources().getStringArray(R.array.gender_options_send), user.getGender());

		if (index >= 0)
		{
			genderIndex = index;
			genderSpinner.setText(genderOptions[index]);
		}
		else
		{
			genderSpinner.setSelection(0);
		}

		genderSpinner.setAdapter(adapter);
		genderSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Maps the clicked text back to its index by comparing strings, and the first
				// equal option wins.
				String name = (String) parent.getItemAtPosition(position);

				for (int i = 0; i < genderOptions.length; i++)
				{
					if (genderOptions[i].equals(name))
					{
						genderIndex = i;
						break;
					}
				}
			}
		});

		SubGroup subGroup = preferences.getSubGroup();
		// The group field is shown when the subgroup has more than one tertiary group, or when the
		// visitors group value ends with this user's group id between slashes (for id 42, any
		// value ending in "/42/").
		boolean shouldDisplayGroupField = subGroup.getTotalTertiaryGroups() > 1 || StringUtils.endsWith(subGroup.getVisitorsGroup(), "/" + user.getTertiaryGroup().getId() + "/");

		groupEdit.setVisibility(shouldDisplayGroupField ? View.VISIBLE : View.GONE);
		groupLayout.setVisibility(shouldDisplayGroupField ? View.VISIBLE : View.GONE);

		// busca o grupo setado nas configurações caso não tenha na activity
		if (SearchTextUtils.isEmpty(tertiaryGroupUri) && SearchTextUtils.isEmpty(tertiaryGroupName))
		{
			TertiaryGroup tertiaryGroup = user.getTertiaryGroup();
			tertiaryGroupUri = tertiaryGroup.getResourceUri();
			tertiaryGroupName = tertiaryGroup.getName();
		}

		groupEdit.setText(tertiaryGroupName);

		Location location = user.getLocation();

		if (location != null)
		{
			if (location.getCountry() != null)
			{
				// applyCountry runs without clearing and before the picker is set, so if the
				// picker reports the change, onCountryChanged finds equal codes and leaves the
				// loaded address alone.
				applyCountry(location.getCountry().getSlug(), false);
				countryCodePicker.setCountryForNameCode(location.getCountry().getSlug());
			}

			addressEdit.setText(location.getAddress());

			if (location.getAddressNumber() != null)
			{
				addressNumberEdit.setText(String.valueOf(location.getAddressNumber()));
			}

			addressComplementEdit.setText(location.getAddressComplement());
			neighborhoodEdit.setText(location.getNeighborhood());

			// Each part prefers the structured value (city, state slug, zip code) and falls back
			// to its international text.
			if (location.getCity() != null)
			{
				cityEdit.setText(location.getCity().getName());
			}
			else if (location.getInternationalCity() != null)
			{
				cityEdit.setText(location.getInternationalCity());
			}

			if (location.getState() != null)
			{
				ufEdit.setText(location.getState().getSlug());
			}
			else if (location.getInternationalState() != null)
			{
				internationalStateEdit.setText(location.getInternationalState());
			}

			if (location.getZipCode() != null)
			{
				zipCodeEdit.setText(location.getZipCode());
			}
			else if (location.getInternationalZipCode() != null)
			{
				zipCodeEdit.setText(location.getInternationalZipCode());
			}

			// The address detail fields are enabled once an address exists, either stored here or
			// fetched by fetchPlace.
			enableAddressFields();
		}

		if (hidePhones)
		{
			phoneEdit.setVisibility(View.GONE);
			cellPhoneEdit.setVisibility(View.GONE);
		}
	}

	public void dispatchCameraIntent()
	{
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// If no app can take a picture, nothing happens and no message is shown.
		if (intent.resolveActivity(getPackageManager()) != null)
		{
			try
			{
				File photoFile = ImageFileHelper.createImageFile(this);

				// The URI is stored before launch because onActivityResult needs it to start the
				// crop.
				cameraPhotoUri = FileProvider.getUriForFile(this, "br.com.velrerix.vndvivendonovodeus.provider", photoFile);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPhotoUri);

				// On Lollipop and older, write access is granted through ClipData and a flag,
				// because EXTRA_OUTPUT alone does not carry the grant there.
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP)
				{
					intent.setClipData(ClipData.newRawUri("", cameraPhotoUri));
					intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				}

				startActivityForResult(intent, REQUEST_CAMERA_CAPTURE);
			}
			catch (IOException ex)
			{
				// Erro ao criar o arquivo
				ex.printStackTrace();
			}
		}
	}

	public void openDocumentPicker()
	{
		// cria a intent para abrir o file explorer
		Intent openFileIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
		openFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
		openFileIntent.setType("image/*");
		// Asks for a persistable grant so onActivityResult can call takePersistableUriPermission
		// on the returned URI.
		openFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

		startActivityForResult(openFileIntent, REQUEST_DOCUMENT_CAPTURE);
	}

	public void startCrop(Uri uri)
	{
		String destinationFileName = "inchurc-image";
		// Each crop writes a new cache file named by the prefix, the current milliseconds and
		// ".jpg", so an earlier crop output is not overwritten.
		destinationFileName += System.currentTimeMillis() + ".jpg";

		UCrop.Options options = new UCrop.Options();

		options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.NONE);
		options.setCircleDimmedLayer(true);
		options.setToolbarColor(ColorResolver.getColor(getApplicationContext(), R.color.primary));
		options.setToolbarTitleGravity(Gravity.LEFT);
		options.setToolbarWidgetColor(ColorResolver.getColor(this, R.color.on_primary));
		options.setToolbarTitleFontSize(19);
		options.setToolbarTypeface(getString(R.string.showcase_font_circular_book));
		options.setStatusBarColor(ColorResolver.getColor(getApplicationContext(), android.R.color.black));
		options.setToolbarTitle(getString(R.string.update_register_edit_photo_title));

		// A 1:1 aspect ratio with the circular dimmed layer matches the round CircleImageView; the
		// result returns under UCrop.REQUEST_CROP.
		UCrop.of(uri, Uri.fromFile(new File(getApplicationContext().getCacheDir(), destinationFileName))).withAspectRatio(1, 1).withOptions(options).start(this);
	}

	public final void handleCropResult(Intent result)
	{
		if (result == null)
			return;

		final Uri resultUri = UCrop.getOutput(result);
		// photoUri is overwritten even when the output is null, which drops any earlier crop from
		// the state saved later.
		photoUri = resultUri;

		if (resultUri != null)
		{
			loadPhoto(resultUri);
		}
		else
		{
			FirebaseCrashlytics.getInstance().log("URL da imagem não encontrada no tratamento do Crop.");

			SnackbarHelper2.showError(this, R.string.update_register_msg_pick_image_error);
		}
	}

	public final void loadPhoto(Uri uri)
	{
		// The listener returns false in both cases, so Glide still sets the image or error itself;
		// only a successful load triggers encoding.
		Glide.with(this).asBitmap().load(uri).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().listener(new RequestListener<Bitmap>()
		{
			@Override
			public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource)
			{
				encodePhotoBase64(resource);
				return false;
			}

			@Override
			public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource)
			{
				return false;
			}
		}).into(photoImage);
	}

	public final void handleCropError(Intent result)
	{
		// A failed crop with no result intent shows nothing; otherwise a generic image error is
		// shown.
		if (result == null)
			return;

		SnackbarHelper2.showError(this, R.string.update_register_msg_pick_image_error);
	}

	public final void openPlaceAutocomplete()
	{
		try
		{
			// Limits suggestions to addresses in countryCode.
			AutocompleteFilter typeFilter = new AutocompleteFilter.Builder().setTypeFilter(AutocompleteFilter.TYPE_FILTER_ADDRESS).setCountry(countryCode).build();

			Intent intent = new PlaceAutocomplete.IntentBuilder(2).setFilter(typeFilter).build(this);
			startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
		}
		catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e)
		{
			// sem Play Services o autocomplete simplesmente não é aberto
		}
	}

	/**
	 * Checks the fields in a fixed order and returns false at the first failure, after showing
	 * that one warning.
	 */
	public final boolean validateForm()
	{
		if (StringUtils.isBlank(fullNameEdit.getText().toString()) || !InputValidator.hasFirstAndLastName(fullNameEdit.getText().toString()))
		{
			SnackbarHelper2.showWarning(this, getString(R.string.update_register_warn_name_required));

			return false;
		}

		String email = emailEdit.getText().toString();

		if (StringUtils.isBlank(email))
		{
			SnackbarHelper2.showWarning(this, getString(R.string.update_register_warn_email_required));

			return false;
		}

		if (!InputValidator.isValidEmail(email))
		{
			SnackbarHelper2.showWarning(this, getString(R.string.update_register_warn_email_invalid));

			return false;
		}

		// CPF is optional, but a CPF that is filled in must be valid.
		if (StringUtils.isNotBlank(cpfEdit.getText().toString()) && !InputValidator.isValidCpf(cpfEdit.getText().toString()))
		{
			SnackbarHelper2.showWarning(this, getString(R.string.update_register_warn_cpf_invalid));

			return false;
		}

		if (genderIndex == -1)
		{
			SnackbarHelper2.showWarning(this, getString(R.string.update_register_warn_genre_required));

			return false;
		}

		if (StringUtils.isBlank(tertiaryGroupUri))
		{
			SnackbarHelper2.showWarning(this, getString(R.string.update_register_warn_tertiary_group_required));

			return false;
		}

		// The landline is optional, but the mobile number is required and must be valid for its
		// picker country.
		if (StringUtils.isNotBlank(phoneEdit.getText().toString()) && !phoneCountryPicker.isValidFullNumber())
		{
			SnackbarHelper2.showWarning(this, getString(R.string.update_register_warn_phone_invalid));

			return false;
		}

		if (StringUtils.isBlank(cellPhoneEdit.getText().toString()))
		{
			SnackbarHelper2.showWarning(this, getString(R.string.update_register_warn_mobile_phone_required));

			return false;
		}

		if (!cellPhoneCountryPicker.isValidFullNumber())
		{
			SnackbarHelper2.showWarning(this, getString(R.string.update_register_warn_mobile_phone_invalid));

			return false;
		}

		String birthdayDate = birthdayEdit.getText().toString();

		if (StringUtils.isBlank(birthdayDate))
		{
			SnackbarHelper2.showWarning(this, getString(R.string.update_register_warn_birthdate_required));

			return false;
		}

		if (!InputValidator.isValidDate(birthdayDate))
		{
			SnackbarHelper2.showWarning(this, getString(R.string.update_register_warn_birthdate_invalid));
			return false;
		}

		String weddingDate = weddingDateEdit.getText().toString();

		// Wedding and baptism dates are optional but must be valid dates when present.
		if (StringUtils.isNotBlank(weddingDate) && !InputValidator.isValidDate(weddingDate))
		{
			SnackbarHelper2.showWarning(this, getString(R.string.update_register_warn_wedding_date_invalid));

			return false;
		}

		String baptismDate = baptismDateEdit.getText().toString();

		if (StringUtils.isNotBlank(baptismDate) && !InputValidator.isValidDate(baptismDate))
		{
			SnackbarHelper2.showWarning(this, getString(R.string.update_register_warn_baptism_date_invalid));

			return false;
		}

		// The number, neighborhood and zip code are required only when an address is filled in.
		if (StringUtils.isNotBlank(addressEdit.getText().toString()))
		{
			if (StringUtils.isBlank(addressNumberEdit.getText().toString()))
			{
				SnackbarHelper2.showWarning(this, getString(R.string.update_register_warn_address_number_required));

				return false;
			}

			if (StringUtils.isBlank(neighborhoodEdit.getText().toString()))
			{
				SnackbarHelper2.showWarning(this, getString(R.string.update_register_warn_address_neighborhood_required));

				return false;
			}

			String zipCode = zipCodeEdit.getText().toString();

			if (StringUtils.isBlank(zipCode))
			{
				SnackbarHelper2.showWarning(this, getString(R.string.update_register_warn_address_zip_code_required));

				return false;
			}

			// The CEP format is enforced only for Brazil; in other countries any non-blank postal
			// code passes.
			if (!InputValidator.isValidCep(zipCode) && countryCode.equals("BR"))
			{
				SnackbarHelper2.showWarning(this, getString(R.string.update_register_warn_address_zip_code_invalid));

				return false;
			}
		}

		return true;
	}

	public final void applyCountry(String countryCode, boolean clearAll)
	{
		// The field is updated first, so onCountryChanged and the "BR" checks later in the flow
		// see the new country.
		this.countryCode = countryCode;

		if (countryCode.equals("BR"))
		{
			zipCodeEdit.addTextChangedListener(zipCodeMask);
			zipCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			ufLayout.setVisibility(View.VISIBLE);
			internationalStateLayout.setVisibility(View.GONE);
			zipCodeLayout.setHint(getString(R.string.update_register_hint_address_cep));
			// For Brazil the city cannot be edited and comes from the place lookup; other
			// countries may type it.
			cityEdit.setEnabled(false);
		}
		else
		{
			zipCodeEdit.removeTextChangedListener(zipCodeMask);
			zipCodeEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			ufLayout.setVisibility(View.GONE);
			internationalStateLayout.setVisibility(View.VISIBLE);
			zipCodeLayout.setHint(getString(R.string.update_register_hint_address_postal_code));
			cityEdit.setEnabled(true);
		}

		// Clearing is used when the user switches country, so an address from the old country is
		// not kept under the new one.
		if (clearAll)
		{
			addressEdit.getText().clear();
			addressNumberEdit.getText().clear();
			addressComplementEdit.getText().clear();
			neighborhoodEdit.getText().clear();
			cityEdit.getText().clear();
			ufEdit.getText().clear();
			internationalStateEdit.getText().clear();
			zipCodeEdit.getText().clear();
		}
	}

	public void encodePhotoBase64(Bitmap bm)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 100 JPEG; Base64.DEFAULT inserts line breaks into the encoded text, and
		// saveProfile adds the data-URI prefix to it.
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		photoBase64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
	}

	public final void fetchPlace(final String placeId)
	{
		// The loading indicator is hidden again in both the response and failure callbacks.
		showLoading(getString(R.string.update_register_text_searching_address));

		VelreRixApi api = ApiClient.createService(VelreRixApi.class);

		placeCall = api.getPlace(placeId);
		placeCall.enqueue(new ApiCallback<>(new ApiCallback.Listener<PlaceGoogle>()
		{
			@Override
			public void onResponseReceived(Call<PlaceGoogle> call, Response<PlaceGoogle> response)
			{
				hideLoading();

				PlaceGoogle place = response.body();

				if (response.isSuccessful() && place != null)
				{
					// Stored so saveProfile builds the location from this place instead of the
					// stored one.
					PersonalDataActivity.this.place = place;

					addressEdit.setText(place.getAddress());
					addressNumberEdit.setText(place.getAddressNumber());
					addressComplementEdit.setText(place.getAddressComplement());
					neighborhoodEdit.setText(place.getNeighborhood());
					cityEdit.setText(place.getCity());

					// Brazil fills the UF field and other countries fill the free-text state,
					// matching the layout applyCountry chose.
					if (countryCode.equals("BR"))
					{
						ufEdit.setText(place.getUf());
					}
					else
					{
						internationalStateEdit.setText(place.getState());
					}

					zipCodeEdit.setText(place.getZipCode());

					// Only a successful lookup enables the detail fields; an error response or a
					// network failure just shows a snackbar.
					enableAddressFields();
				}
				else
				{
					SnackbarHelper2.showInfo(PersonalDataActivity.this, R.string.update_register_error_setting_up_address);
				}
			}

			@Override
			public void onFailure(Call<PlaceGoogle> call, Throwable t)
			{
				hideLoading();

				SnackbarHelper2.showInfo(PersonalDataActivity.this, R.string.update_register_error_setting_up_address);
			}
		}, this));
	}

	private void onAddressClick(View v)
	{
		openPlaceAutocomplete();
	}

	private void onAddressFocusChanged(View v, boolean hasFocus)
	{
		if (hasFocus)
		{
			// Focus is dropped before opening, so the field does not stay focused and trigger the
			// listener again.
			addressEdit.clearFocus();
			openPlaceAutocomplete();
		}
	}

	private void onCountryChanged()
	{
		String selectedCountry = countryCodePicker.getSelectedCountryNameCode();

		// The listener can fire without a real change; clearing the address only on a different
		// code keeps the loaded data.
		if (!selectedCountry.equals(countryCode))
		{
			applyCountry(countryCodePicker.getSelectedCountryNameCode(), true);
		}
	}

	private void onGroupClick(View v)
	{
		openGroupChooser();
	}

	private void onSaveClick(View v)
	{
		saveProfile();
	}

	/**
	 * The four static helpers dismiss the rationale dialog and then continue or cancel the
	 * permission request it was shown for.
	 */
	public static void onCameraRationaleCancel(PermissionRequest request, DialogInterface dialog, int which)
	{
		dialog.dismiss();
		request.cancel();
	}

	public static void onCameraRationaleConfirm(PermissionRequest request, DialogInterface dialog, int which)
	{
		dialog.dismiss();
		request.proceed();
	}

	public static void onStorageRationaleCancel(PermissionRequest request, DialogInterface dialog, int which)
	{
		dialog.dismiss();
		request.cancel();
	}

	public static void onStorageRationaleConfirm(PermissionRequest request, DialogInterface dialog, int which)
	{
		dialog.dismiss();
		request.proceed();
	}

	public void saveProfile()
	{
		// The flag is set before validation, so repeated taps during a pending request are
		// ignored.
		if (updating)
			return;

		updating = true;

		if (!validateForm())
		{
			updating = false;

			return;
		}
		else
		{
			KeyboardHelper.hideKeyboard(this);
		}

		showLoading(getString(R.string.update_register_text_updating));

		final AppPreferences preferences = AppPreferences.getInstance();
		final BasicUserPerson user = preferences.getUser();
		final SubGroup subGroup = preferences.getSubGroup();

		Long userId = user.getUser().getId();

		// Phones are sent as full numbers with a leading "+", taken from the pickers rather than
		// the raw fields.
		String mobilePhone = cellPhoneCountryPicker.getFullNumberWithPlus();
		String phone = phoneCountryPicker.getFullNumberWithPlus();
		String birthdayDate = null;

		if (SearchTextUtils.hasText(birthdayEdit.getText().toString()))
			birthdayDate = DateHelper.formatDate(DateHelper.parseCalendar(birthdayEdit.getText().toString(), "dd/MM/yyyy").getTime(), "yyyy-MM-dd");

		String weddingDate = null;

		if (SearchTextUtils.hasText(weddingDateEdit.getText().toString()))
			weddingDate = DateHelper.formatDate(DateHelper.parseCalendar(weddingDateEdit.getText().toString(), "dd/MM/yyyy").getTime(), "yyyy-MM-dd");

		String baptismDate = null;

		if (SearchTextUtils.hasText(baptismDateEdit.getText().toString()))
			baptismDate = DateHelper.formatDate(DateHelper.parseCalendar(baptismDateEdit.getText().toString(), "dd/MM/yyyy").getTime(), "yyyy-MM-dd");

		String[] genders = getResources().getStringArray(R.array.gender_options_send);
		String gender = "";

		// genderIndex is -1 until a choice is made, but validateForm rejects -1, so an empty gender
		// should not be sent.
		if (genderIndex >= 0)
		{
			gender = genders[genderIndex];
		}

		// Splits at the first space, for example "Ana Maria Souza" gives "Ana" and "Maria Souza".
		String firstname = StringUtils.substringBefore(fullNameEdit.getText().toString(), " ").trim();
		String lastname = StringUtils.substringAfter(fullNameEdit.getText().toString(), " ").trim();
		String cpf = null;

		if (StringUtils.isNotBlank(cpfEdit.getText().toString()))
			cpf = SearchTextUtils.unmask(cpfEdit.getText().toString());

		RegisterBasicUser basicUser = new RegisterBasicUser(userId, firstname, lastname);

		Photo photo = null;

		// A photo is sent only when one was loaded through loadPhoto during this screen's life.
		if (StringUtils.isNotBlank(photoBase64))
		{
			photo = new Photo("photo", "image/png", "data:image/jpeg;base64," + photoBase64);
		}

		LocationUpdateRequest locationRequest = null;

		// A fetched place takes precedence; without one the stored location is used, and with
		// neither no location is sent.
		if (place != null)
		{
			locationRequest = new LocationUpdateRequest(place);
		}
		else
		{
			Location location = user.getLocation();

			if (location != null)
				locationRequest = new LocationUpdateRequest(location);
		}

		// Values typed into the form override those copied from the place or the stored location.
		if (locationRequest != null)
		{
			if (StringUtils.isNotBlank(addressNumberEdit.getText().toString().trim()))
				locationRequest.setAddressNumber(Integer.valueOf(addressNumberEdit.getText().toString().trim()));

			locationRequest.setAddressComplement(addressComplementEdit.getText().toString());
			locationRequest.setNeighborhood(neighborhoodEdit.getText().toString());
			locationRequest.setZipCode(zipCodeEdit.getText().toString());

			// When there is no structured city or state, the typed text is sent as the
			// international value instead.
			if (locationRequest.getCity() == null)
				locationRequest.setInternationalCity(cityEdit.getText().toString());

			if (locationRequest.getState() == null)
				locationRequest.setInternationalState(internationalStateEdit.getText().toString());

			if (locationRequest.getZipCode() == null)
				locationRequest.setInternationalZipCode(zipCodeEdit.getText().toString());
		}

		final UpdateBasicUserPersonRequest request = new UpdateBasicUserPersonRequest(mobilePhone, phone, birthdayDate, gender, subGroup.getGroup(), tertiaryGroupUri, photo, basicUser, user.getUserType(), cpf, weddingDate, baptismDate, locationRequest);

		VelreRixApi api = ApiClient.createService(VelreRixApi.class);
		// The update is addressed by the person id, while the request body carries the inner user
		// id.
		updateCall = api.updateUser(user.getId(), request);
		updateCall.enqueue(new ApiCallback(new ApiCallback.Listener<BasicUserPerson>()
		{
			@Override
			public void onResponseReceived(Call<BasicUserPerson> call, Response<BasicUserPerson> response)
			{
				updating = false;

				hideLoading();

				if (response.isSuccessful())
				{
					BasicUserPerson updatedUser = response.body();
					// The server's copy becomes the stored user, so later screens and
					// populateFields read the updated data.
					preferences.setUser(updatedUser);
					SnackbarHelper2.showInfo(PersonalDataActivity.this, R.string.update_register_msg_updating_success);
					setResult(RESULT_OK);
					// Marks the form as saved, so a later finish() closes without asking.
					saved = true;
				}
				else
				{
					AppLog.logDebug(TAG, "Ocorreu um erro na atualizacao.");

					Message error = ResponseParser.parseMessage(response, getString(R.string.update_register_msg_updating_error));
					SnackbarHelper2.showError(PersonalDataActivity.this, error.getError().getMessage());

				}

				// Only reached from the finish() confirm dialog path; after a successful save this
				// finish() closes the screen, while after an error response it prompts again.
				if (finishAfterSave)
					finish();
			}

			@Override
			public void onFailure(Call<BasicUserPerson> call, Throwable t)
			{
				// A network failure does not check finishAfterSave, so the screen stays open and
				// saved stays false.
				updating = false;

				hideLoading();

				AppLog.logDebug(TAG, "Ocorreu um erro na atualizacao :(");

				SnackbarHelper2.showInfo(PersonalDataActivity.this, R.string.update_register_msg_updating_error);
			}
		}, this));
	}

	/**
	 * City and UF are not touched here; applyCountry controls whether the city can be edited.
	 */
	public final void enableAddressFields()
	{
		addressNumberEdit.setEnabled(true);
		addressComplementEdit.setEnabled(true);
		neighborhoodEdit.setEnabled(true);
		zipCodeEdit.setEnabled(true);
	}

	private void closeActivity(DialogInterface dialog, int id)
	{
		dialog.dismiss();
		// Calls the superclass finish directly, so the unsaved-changes prompt is not shown again.
		super.finish();
	}

	private void confirmSave(DialogInterface dialog, int id)
	{
		// The flag is set before saveProfile so the response callback sees it; if validation
		// fails, no request is sent and the flag stays set, so a later successful save from the
		// button also closes the screen.
		finishAfterSave = true;
		saveProfile();
		dialog.dismiss();
	}

	private void pickImageSource(DialogInterface dialogInterface, int which)
	{
		// seleciona o tipo de seleção da imagem
		if (which == 0)
			PersonalDataPermissions.openCameraWithPermissionCheck(this);
		else
			PersonalDataPermissions.openGalleryWithPermissionCheck(this);
	}

	public static void dismissPhotoPickerDialog(DialogInterface dialogInterface, int which)
	{
		dialogInterface.dismiss();
	}

	public static void dismissChangeGroupWarning(DialogInterface dialogInterface, int which)
	{
		dialogInterface.dismiss();
	}
}
