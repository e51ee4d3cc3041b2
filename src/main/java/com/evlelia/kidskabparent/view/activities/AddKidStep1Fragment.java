package com.evlelia.kidskabparent.view.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alsalia.mcr_kk_parent.R;
import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidersVO;
import com.evlelia.kidskabparent.utilities.EvleliaParentImageUtils;
import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.view.components.CommonTextLight;
import com.evlelia.kidskabparent.view.context.EvleliaParentApplication;
import com.evlelia.kidskabparent.view.events.AddKidChangePageEvent;
import com.evlelia.kidskabparent.view.events.AddKidDataCollectEvent;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * First add-kid page: the kid's first and last name and photo. The names go into the shared
 * EvleliaRidersVO; the photo is kept as Base64 under the IMAGE_CACHE preference, which the submit
 * decodes. The host activity is told through OnAddKidStep1Listener whether the page is complete,
 * which decides whether the pager may move on.
 */
public class AddKidStep1Fragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "position";
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 2;

    private MaterialEditText firstName;
    private MaterialEditText lastName;
    private CircleImageView kidImage;
    private CommonTextLight photoErrText;
    private View bottomLayout;

    private EvleliaRidersVO ridersVO;
    private int position;
    private File photoFile;
    private OnAddKidStep1Listener mListener;

    /**
     * Implemented by the activity hosting the wizard.
     */
    public interface OnAddKidStep1Listener {
        void updateScroll(boolean isScroll, EvleliaRidersVO ridersVO);
    }

    public static AddKidStep1Fragment newInstance(EvleliaRidersVO param1, int position) {
        AddKidStep1Fragment fragment = new AddKidStep1Fragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, position);
        fragment.setArguments(args);
        return fragment;
    }

    public AddKidStep1Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnAddKidStep1Listener) {
            mListener = (OnAddKidStep1Listener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ridersVO = (EvleliaRidersVO) getArguments().getSerializable(ARG_PARAM1);
            position = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_kid_step1, container, false);
        EvleliaParentApplication.get(getActivity()).applicationComponent(getActivity()).inject(this);
        firstName = (MaterialEditText) view.findViewById(R.id.first_name);
        lastName = (MaterialEditText) view.findViewById(R.id.last_name);
        kidImage = (CircleImageView) view.findViewById(R.id.kid_image);
        photoErrText = (CommonTextLight) view.findViewById(R.id.photo_err_text);
        bottomLayout = view.findViewById(R.id.bottomLayout);

        TextWatcher nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validateData(true);
            }
        };
        firstName.addTextChangedListener(nameWatcher);
        lastName.addTextChangedListener(nameWatcher);

        kidImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkCameraPermission()) {
                    selectImage();
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AddKidChangePageEvent(true));
            }
        });
        return view;
    }

    /**
     * Re-reads the rider and fills the names and photo from it and from IMAGE_CACHE, so a resumed
     * draft shows what was entered before.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getArguments() != null) {
            ridersVO = (EvleliaRidersVO) getArguments().getSerializable(ARG_PARAM1);
            position = getArguments().getInt(ARG_PARAM2);
            // Both names are read first: each setText runs validateData, which copies both fields
            // back into the rider.
            String savedFirstName = ridersVO.getFirstName();
            String savedLastName = ridersVO.getLastName();
            if (savedFirstName != null && !savedFirstName.equals(firstName.getText().toString())) {
                firstName.setText(savedFirstName);
            }
            if (savedLastName != null && !savedLastName.equals(lastName.getText().toString())) {
                lastName.setText(savedLastName);
            }
            String image = getCachedImage();
            if (image != null) {
                byte[] bytes = Base64.decode(image, Base64.DEFAULT);
                kidImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            }
            validateData(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && firstName != null && ridersVO != null) {
            validateData(false);
        }
    }

    private String getCachedImage() {
        return EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager()
                .getEvleliaParentSharedPreference().getString("IMAGE_CACHE");
    }

    /**
     * Copies the names into the rider and enables the next button only when both names are
     * non-blank and a photo is stored. The listener and the data event are used only while this
     * page is the one shown, so an off-screen refresh does not lock another page.
     */
    private void validateData(boolean isCheckForAlert) {
        if (ridersVO == null) return;
        ridersVO.setFirstName(firstName.getText().toString().trim());
        ridersVO.setLastName(lastName.getText().toString().trim());
        boolean isValid = true;
        if (ridersVO.getFirstName().isEmpty()) {
            if (isCheckForAlert) firstName.setError("Enter first name");
            isValid = false;
        } else if (ridersVO.getLastName().isEmpty()) {
            if (isCheckForAlert) lastName.setError("Enter last name");
            isValid = false;
        }
        if (getCachedImage() == null) {
            isValid = false;
        } else {
            photoErrText.setVisibility(View.GONE);
        }
        bottomLayout.setEnabled(isValid);
        bottomLayout.setAlpha(isValid ? 1f : 0.2f);
        if (!getUserVisibleHint()) return;
        if (mListener != null) {
            mListener.updateScroll(isValid, ridersVO);
        }
        if (isValid) {
            EventBus.getDefault().post(new AddKidDataCollectEvent(ridersVO));
        }
    }

    private boolean checkCameraPermission() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    photoFile = getOutputMediaFile();
                    if (photoFile == null) return;
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    Uri fileUri = FileProvider.getUriForFile(getActivity(), "com.alsalia.mcr_kk_parent.provider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivityForResult(takePictureIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                } else if (options[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "Complete action using"), GALLERY_IMAGE_REQUEST_CODE);
                } else {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * A file named IMG_yyyyMMdd_HHmmss.jpg in Pictures/<app name>, or null when that folder can't
     * be created.
     */
    private File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getResources().getString(R.string.app_name));
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            return null;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        return new File(mediaStorageDir, "IMG_" + timeStamp + ".jpg");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        try {
            File source = null;
            if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE && photoFile != null) {
                source = photoFile;
            } else if (requestCode == GALLERY_IMAGE_REQUEST_CODE && data != null && data.getData() != null) {
                // The picked image is copied out of its content URI so it can be compressed by path.
                source = new File(getActivity().getCacheDir(), "gallery_image.jpg");
                try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(source)) {
                    copy(in, out);
                }
            }
            if (source == null) return;
            File compressed = EvleliaParentImageUtils.compressImage(source.toString(), getActivity());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = new FileInputStream(compressed)) {
                copy(in, bytes);
            }
            if (bytes.size() == 0) {
                throw new IOException("Empty photo " + compressed);
            }
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager()
                    .getEvleliaParentSharedPreference().storeString("IMAGE_CACHE", Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
            kidImage.setImageBitmap(BitmapFactory.decodeFile(compressed.getPath()));
        } catch (Exception e) {
            e.printStackTrace();
            photoErrText.setVisibility(View.VISIBLE);
        }
        validateData(false);
    }

    private void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
