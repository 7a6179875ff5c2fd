/*
 * A framed view that lets the user pick an image from a dialog, shows it, and uploads it as a
 * multipart request, handing the server's file id to a listener. init inflates the layout and sets
 * the label from the view's first styled attribute. initChildFragmentManager then wires the picker
 * to the layout's click, so it must be called before tapping does anything. Picking stores the
 * result in fileRes and clears file_uid; uploadToServer reads both fields and sends the file only
 * when no id is held. isSelectFile reports whether any image has been picked.
 */
package ir.normeno.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nj.imagepicker.ImagePicker;
import com.nj.imagepicker.listener.ImageResultListener;
import com.nj.imagepicker.result.ImageResult;
import com.nj.imagepicker.utils.DialogConfiguration;

import ir.normeno.AppConfig;
import ir.normeno.R;
import ir.normeno.dto.ResFileUploadDto;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperMarket;
import ir.normeno.util.NotificationMgr;
import ir.normeno.util.SettingMgr;
import ir.normeno.web_service.ApiIntermediate;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Image picker plus one-time upload: once the server returns a file id, later uploads reuse it
 * instead of sending the file again, until another image is picked.
 */
public class UploadImage extends FrameLayout {

    /**
     * Server file id for the current image; null means the image, if there is one, has not been
     * uploaded yet.
     */
    String file_uid = null;


    TextView text;
    ImageView img;
    LinearLayout lay;
    /**
     * Label read from the layout attribute. It serves as the on-screen text, as the toast when no
     * image is picked, and as the upload description.
     */
    String title;


    /**
     * Last picked image; its path is the file that gets uploaded.
     */
    ImageResult fileRes;

    public UploadImage(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public UploadImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UploadImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public UploadImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, final AttributeSet attrs) {

        // Index 0 is the first attribute of the UploadImage styleable; if that attribute is not
        // set, title stays null.
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.UploadImage, 0, 0);


        title = a.getString(0);
        // The typed array is recycled once read, because its value is already held in title.
        a.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Attaching the inflated layout to this frame makes the views found below children of this
        // view.
        View view = inflater.inflate(R.layout.upload_image, this, true);

        img = (ImageView) view.findViewById(R.id.image_upload_img);
        text = (TextView) view.findViewById(R.id.txt_upload_image);
        lay = (LinearLayout) view.findViewById(R.id.image_upload_lay);

        text.setText(title);


    }


    public void uploadToServer(final onUploadListener listener) {
        // A cached file_uid makes this call answer at once; picking a new image resets it, so the
        // new image is uploaded.
        if (file_uid == null) {

            // With nothing picked, only a toast with the title is shown, and the listener is not
            // called.
            if (fileRes == null) {
                NotificationMgr.getInstance().toast("" + title);
            } else {


                File file = new File(fileRes.getPath());

                // The file goes up as the part named "file". The other parts send the title, the
                // session token from SettingMgr, the app version code and the market name as form
                // fields.
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                RequestBody description = RequestBody.create(MultipartBody.FORM, "" + title);


                RequestBody user_session_tok =
                        RequestBody.create(
                                MultipartBody.FORM, SettingMgr.getInstance().getTok());

                RequestBody app_version =
                        RequestBody.create(
                                MultipartBody.FORM, String.valueOf(AppConfig.getVersionCode()));

                RequestBody market =
                        RequestBody.create(
                                MultipartBody.FORM, AppConfig.runMarket(HelperMarket.marketName));


                // enqueue runs the request asynchronously, so the callbacks set file_uid and call
                // the listener later, after this method has returned.
                Call<ResFileUploadDto> call = ApiIntermediate.upload(description, user_session_tok, app_version, market, body);


                call.enqueue(new Callback<ResFileUploadDto>() {
                    @Override
                    public void onResponse(Call<ResFileUploadDto> call, Response<ResFileUploadDto> response) {
                        // CacheCall hands a null body (for example an error status) to onFailure.
                        if (response.body() != null) {
                            ResFileUploadDto body = response.body();

                            if (body.getResults() != null) {
                                // Caching the id here lets a later call skip the upload; the
                                // listener gets the same id either way.
                                file_uid = body.getResults().getFid();
                                listener.setOnUpload(file_uid);
                            } else {
                                // A body without results counts as a failed upload, and the
                                // listener is not called.
                                NotificationMgr.getInstance().toast(R.string.image_uploader_no_upload);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResFileUploadDto> call, Throwable t) {
                        NotificationMgr.getInstance().toast(R.string.image_uploader_no_upload);

                    }
                });

            }
        } else {
            listener.setOnUpload(file_uid);
        }
    }

    public void initChildFragmentManager(final FragmentManager childFragmentManager) {

        final DialogConfiguration configuration = new DialogConfiguration()
                .setTitle(HelperContext.getCurContext().getString(R.string.image_uploader_select))
                .setOptionOrientation(
                        LinearLayoutCompat.HORIZONTAL)
                .setBackgroundColor(Color.WHITE)
                .setNegativeText(HelperContext.getCurContext().getString(R.string.image_uploader_no))
                .setResultImageDimension(200, 200)
                .setNegativeTextColor(Color.BLACK)
                .setTitleTextColor(Color.BLACK);

        // The whole layout acts as the button. Each tap builds a new picker dialog from the shared
        // configuration and shows it on the given fragment manager.
        lay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagePicker.build(configuration, new ImageResultListener() {
                    @Override
                    public void onImageResult(ImageResult imageResult) {
                        // Keeps the picked result so uploadToServer can read its path; a later
                        // pick replaces the earlier one and its file id.
                        img.setImageBitmap(imageResult.getBitmap());
                        fileRes = imageResult;
                        file_uid = null;
                    }
                }).show(childFragmentManager);
            }
        });
    }

    /**
     * Stays true after the first pick, whether or not the upload has succeeded.
     */
    public boolean isSelectFile() {
        return (fileRes != null);
    }

    /**
     * Callback for uploadToServer. It receives the server's file id, either once an upload
     * succeeds or at once when an id is already cached.
     */
    public interface onUploadListener {
        void setOnUpload(String uid);
    }
}
