/*
 * Builds the first add-kid page and keeps it in step with the shared rider. newInstance stores the
 * rider in the arguments, and onCreate and onResume read it back. Each name edit, resume, page
 * reveal or photo result runs validateData, which writes the trimmed names into the rider and
 * enables or disables the next button; while the page is shown it also reports to the host and
 * posts the rider on the event bus. The photo goes from the camera or gallery, through
 * EvleliaParentImageUtils compression, to Base64 text in preferences, so it outlives this
 * fragment's views.
 */
package com.evlelia.kidskabparent.view.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import java.io.IOException;
import java.io.InputStream;

/**
 * First add-kid page: the kid's first and last name and photo. The names go into the shared
 * EvleliaRidersVO; the photo is kept as Base64 under the IMAGE_CACHE preference, which the submit
 * decodes. The host activity is told through OnAddKidStep1Listener whether the page is complete,
 * which decides whether the pager may move on.
 */
public class AddKidStep1Fragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the rider and under which onCreate and onResume
     * read it back.
     */
    private static final String ARG_PARAM1 = "param1";

    private MaterialEditText firstName;
    private MaterialEditText lastName;
    private CircleImageView kidImage;
    private CommonTextLight photoErrText;
    private View bottomLayout;

    private EvleliaRidersVO ridersVO;
    /**
     * Camera target file handed back through OnImageSourceListener; it is null after a gallery
     * choice, and it is passed to getPickedImage when the result arrives.
     */
    private File photoFile;
    /**
     * Stays null when the host activity does not implement the interface; validateData then skips
     * the updateScroll report.
     */
    private OnAddKidStep1Listener mListener;

    /**
     * Implemented by the activity hosting the wizard.
     */
    public interface OnAddKidStep1Listener {
        /**
         * isScroll is validateData's verdict for this page, sent with the rider whose names were
         * just copied in.
         */
        void updateScroll(boolean isScroll, EvleliaRidersVO ridersVO);
    }

    /**
     * position is not kept: the other steps use it only for their page title, and this page's
     * layout has none.
     */
    public static AddKidStep1Fragment newInstance(EvleliaRidersVO param1, int position) {
        AddKidStep1Fragment fragment = new AddKidStep1Fragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public AddKidStep1Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement the listener is allowed; the page still validates but
        // never tells the host.
        if (context instanceof OnAddKidStep1Listener) {
            mListener = (OnAddKidStep1Listener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment never calls into the old activity.
        mListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, ridersVO stays null and validateData returns at once.
        if (getArguments() != null) {
            ridersVO = (EvleliaRidersVO) getArguments().getSerializable(ARG_PARAM1);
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

        // One watcher serves both name fields. It passes true so that typing shows the inline
        // error on the first empty name, which the resume and visibility checks do not.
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
                // The picker opens only when camera and storage permission are both already
                // granted; otherwise this tap asks for them with request code 1 and opens nothing.
                if (EvleliaParentImageUtils.checkCameraPermission(getActivity())) {
                    selectImage();
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });
        // validateData disables this view until the page is valid, and a disabled view does not
        // fire its click, so the forward page change is posted only for a complete page.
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
            // The photo is read from preferences rather than the rider, so a photo chosen earlier
            // is shown again after the views are rebuilt.
            String image = getCachedImage();
            if (image != null) {
                byte[] bytes = Base64.decode(image, Base64.DEFAULT);
                kidImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            }
            // Runs without alerts so a resumed, partly filled page doesn't open with error marks.
            validateData(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView has created the fields or onCreate has read the
        // rider, so both are checked first.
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
        // Skipped until onCreate has read the rider.
        if (ridersVO == null) return;
        ridersVO.setFirstName(firstName.getText().toString().trim());
        ridersVO.setLastName(lastName.getText().toString().trim());
        boolean isValid = true;
        // Only the first empty name is flagged: when the first name is empty the last name is not
        // checked, so the user fixes one field at a time.
        if (ridersVO.getFirstName().isEmpty()) {
            if (isCheckForAlert) firstName.setError("Enter first name");
            isValid = false;
        } else if (ridersVO.getLastName().isEmpty()) {
            if (isCheckForAlert) lastName.setError("Enter last name");
            isValid = false;
        }
        // A missing photo fails the page without a message. The error text is hidden once a photo
        // is stored and is shown only by a failed photo result.
        if (getCachedImage() == null) {
            isValid = false;
        } else {
            photoErrText.setVisibility(View.GONE);
        }
        bottomLayout.setEnabled(isValid);
        // The lowered alpha marks the disabled button.
        bottomLayout.setAlpha(isValid ? 1f : 0.2f);
        if (!getUserVisibleHint()) return;
        if (mListener != null) {
            mListener.updateScroll(isValid, ridersVO);
        }
        if (isValid) {
            EventBus.getDefault().post(new AddKidDataCollectEvent(ridersVO));
        }
    }

    private void selectImage() {
        EvleliaParentImageUtils.selectImage(getActivity(), new EvleliaParentImageUtils.OnImageSourceListener() {
            @Override
            public void startImageSource(Intent intent, int requestCode, File file) {
                // Kept for onActivityResult, which needs the camera's file because the camera
                // writes into it rather than returning data.
                photoFile = file;
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult with the same request code.
                startActivityForResult(intent, requestCode);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing, not even the validation state.
        if (resultCode != Activity.RESULT_OK) return;
        try {
            File compressed = EvleliaParentImageUtils.getPickedImage(getActivity(), requestCode, data, photoFile);
            // Null when the request code belongs to neither picker; the method then returns before
            // validating.
            if (compressed == null) return;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = new FileInputStream(compressed)) {
                EvleliaParentImageUtils.copy(in, bytes);
            }
            // An empty read is turned into the photo error instead of being stored as the kid's
            // photo.
            if (bytes.size() == 0) {
                throw new IOException("Empty photo " + compressed);
            }
            // Overwrites any earlier photo; onResume and validateData read this same key.
            EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager()
                    .getEvleliaParentSharedPreference().storeString("IMAGE_CACHE", Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
            kidImage.setImageBitmap(BitmapFactory.decodeFile(compressed.getPath()));
        } catch (Exception e) {
            e.printStackTrace();
            photoErrText.setVisibility(View.VISIBLE);
        }
        // Runs after success or failure, so the button reflects whether a photo is now stored.
        validateData(false);
    }
}
