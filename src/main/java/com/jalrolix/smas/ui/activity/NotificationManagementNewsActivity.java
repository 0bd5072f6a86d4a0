/*
 * Runs a screen that creates or edits one announcement, using a working bundle that the UI edits
 * and a baseline bundle built from it when the screen opens. The body text is edited in a CKEditor
 * page hosted in a WebView and is read back through evaluateJavascript. Title, publish flag, date,
 * send type and attachments are written straight into the working bundle, and those edits re-run
 * updateSaveButton. Attachments come from the system document picker; each one is size-checked,
 * named, Base64-encoded and stored on the bundle's attachment entry. Saving reads the editor HTML
 * and passes the bundle to the presenter's create or update call, whose result callbacks close the
 * screen on success.
 */
package com.jalrolix.smas.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Rect;
import android.icu.text.DecimalFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.TypefaceSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.jalrolix.smas.model.AttachmentListData;
import com.jalrolix.smas.model.NotificationManagementNewsBundle;
import com.jalrolix.smas.model.NotificationManagementNewsClass;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.NotificationFileData;
import com.jalrolix.smas.ui.fragment.AttachmentListFragment;
import com.jalrolix.smas.ui.fragment.NotificationManagementNewsChooseClassFragment;
import com.jalrolix.smas.ui.fragment.NotificationManagementNewsLimitFragment;
import com.jalrolix.smasplus.R;

import app.presenter.NewsManagementPresenter;

import app.util.AppUtils;
import app.util.PermissionUtil;

import app.dialog.CustomAlertDialog;

import app.view.BaseResultView;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import org.json.JSONObject;
import org.parceler.Parcels;

import text.EscapeUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Handles clicks for every bound control through one switch on the view id. Receives the
 * presenter's results through showSaveResponse and showDeleteResponse.
 */
public class NotificationManagementNewsActivity extends BaseToolbarActivity implements BaseResultView, View.OnClickListener {
    /**
     * extension, filePath, fileName and fileSize describe the most recently picked file.
     * handleSelectedFile overwrites them, the new attachment entry is built from them, and
     * saveFileToStorage also uses fileName as the target name.
     */
    private String extension;
    private String filePath;
    private String fileName;
    private String fileSize;
    /**
     * Working copy that all edits on this screen write into and that is sent to the presenter on
     * save. readIntentExtras sets it before onCreate touches any view.
     */
    public NotificationManagementNewsBundle newsBundle;
    /**
     * Baseline for change detection. Its equals against newsBundle enables the save button in edit
     * mode and decides whether leaving shows the unsaved-changes dialog. It is rebuilt after a
     * successful save or delete response.
     */
    private NotificationManagementNewsBundle originalBundle;
    @BindView(R.id.edInput)
    WebView edInput;
    @BindView(R.id.rlNotificationManagementNews)
    RelativeLayout rlNotificationManagementNews;
    @BindView(R.id.layoutPHHS)
    LinearLayout layoutPHHS;
    @BindView(R.id.rlCalendar)
    RelativeLayout rlCalendar;
    @BindView(R.id.rlLimit)
    RelativeLayout rlLimit;
    @BindView(R.id.imgDown)
    ImageView imgDown;
    @BindView(R.id.imgCalendar)
    ImageView imgCalendar;
    @BindView(R.id.cbPublish)
    CheckBox cbPublish;
    @BindView(R.id.imgSave)
    ImageView imgSave;
    @BindView(R.id.tvPHHS)
    TextView tvPHHS;
    @BindView(R.id.tvPublish)
    TextView tvPublish;
    @BindView(R.id.tvDateIssued)
    TextView tvDateIssued;
    @BindView(R.id.tvLimit)
    TextView tvLimit;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.edTitle)
    EditText edTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvAttachmentMax)
    TextView tvAttachmentMax;
    @BindView(R.id.tvNewAttachment)
    TextView tvNewAttachment;
    @BindView(R.id.imgAttachment)
    ImageView imgAttachment;
    @BindView(R.id.lnClass)
    LinearLayout lnClass;
    @BindView(R.id.lnAttachment)
    LinearLayout lnAttachment;
    @BindView(R.id.lnNewAttachment)
    LinearLayout lnNewAttachment;
    @BindView(R.id.lnAttachmentMax)
    LinearLayout lnAttachmentMax;
    @BindView(R.id.layoutHeader)
    ViewGroup layoutHeader;
    /**
     * Root whose height is compared with the window root in layoutListener to detect the soft
     * keyboard.
     */
    @BindView(R.id.rootView)
    ViewGroup rootView;
    /**
     * Never changed in the code shown, so the first attachment label built from it shows a count
     * of zero.
     */
    private int attachmentCount = 0;
    /**
     * Today's date in dd/MM/yyyy, used as the default publish date of a new announcement.
     */
    private String currentDate = "";
    private String classText;
    private String sendType;
    /**
     * Set from the intent. When true, save calls createNews and the save button checks required
     * fields. When false, save calls updateNews and the save button checks for any difference from
     * the baseline.
     */
    public boolean isNew = true;
    /**
     * Last HTML read from the editor, with the surrounding JSON quotes removed.
     */
    String content;
    /**
     * Body HTML of an existing announcement, embedded into the page script so the editor starts
     * with it.
     */
    private String originalContent = "";
    /**
     * Created only on API 28 and above; on older versions it stays null when the send-type spans
     * are applied.
     */
    private TypefaceSpan typefaceSpan;
    private String classDisplay = "";
    private NotificationManagementNewsLimitFragment limitFragment;
    private AttachmentListFragment attachmentFragment;
    private NewsManagementPresenter presenter;
    private ArrayList<NotificationManagementNewsClass> classes;
    /**
     * Injected into the page as the editor's read-only flag (inverted). onBackPressed also uses it
     * to decide whether a back press first just unfocuses the editor.
     */
    private boolean canEditContent = true;
    /**
     * Attachment entries shown and counted on this screen. The picker code caps it at ten, and
     * addAttachment makes newsBundle point at this same list.
     */
    public ArrayList<AttachmentListData> attachments = new ArrayList<>();
    /**
     * year, month and day hold the last date shown or picked. month is zero-based as in Calendar,
     * so January is 0.
     */
    private int year;
    private int month;
    private int day;
    private boolean hasPermission;
    /**
     * Base64 data of the last attachment read by readAttachmentData. saveFileToStorage decodes it
     * and requires it to be non-null.
     */
    private NotificationFileData fileData;
    /**
     * Kept up to date by layoutListener. The imgBack handler uses it to decide whether a press
     * only closes the keyboard.
     */
    private boolean keyboardVisible = false;

    @SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because it sets isNew, newsBundle and originalBundle, which every later
        // step reads.
        readIntentExtras();
        initPresenter();
        edTitle.clearFocus();
        AppUtils.hideKeyboardForView(getContext(), edTitle);
        tvAttachmentMax.setText(getString(R.string.count_attachment_max, attachmentCount));
        tvAttachmentMax.setPaintFlags(tvAttachmentMax.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Captured once, so a screen left open past midnight still defaults to the day it was
        // opened.
        currentDate = AppUtils.formatCalendar(Calendar.getInstance(), "dd/MM/yyyy");
        // A plain WebViewClient keeps any navigation inside this WebView instead of handing it to
        // another app.
        edInput.setWebViewClient(new WebViewClient());
        edInput.setScrollContainer(false);
        // JavaScript is required: the editor runs as page script, and content is read back through
        // evaluateJavascript.
        edInput.getSettings().setJavaScriptEnabled(true);
        edInput.setVerticalScrollBarEnabled(false);
        edInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming only move events stops the WebView scrolling its own content. Taps and
                // other events still reach it, so the editor can take focus.
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });
        // Height in CSS pixels that is written into the #editor style rule so the editor fills the
        // space left below the header, title and footer.
        float calculatedEditorHeight = calculateEditorHeight();
        // The head ends inside the opened #editor div, so whatever is concatenated next becomes
        // the editor's initial markup or the closing tags. Locale.US keeps a decimal point in the
        // %1$f value; for example 695.0 becomes "695.000000px". A comma separator from another
        // locale would not be a valid CSS length.
        @SuppressLint("DefaultLocale") String htmlHead = String.format(Locale.US, "<!DOCTYPE html>\n" +
                "<html lang=\"vi\">\n" +
                "<head>\n" +
                "    <meta charset=\"utf-8\">\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0\" />\n" +
                "    <style>\n" +
                "    #editor {\n" +
                "        border-color: #ffffff;\n" +
                "        outline: none;\n" +
                "\t\theight: %1$fpx;\n" +
                "    }\n" +
                "    #editor:focus {\n" +
                "        border-color: #ffffff;\n" +
                "        outline: none;\n" +
                "    }\n" +
                "    .ck.ck-editor__editable > .ck-placeholder::before {\n" + "            color: #C7C7CC;\n" + "            font-family: sans-serif;\n" + "            font-style: italic;\n" + "     }\n" + "</style>\n" + "</head>\n" + "<body  data-editor=\"DecoupledDocumentEditor\" data-collaboration=\"false\">\n" + "\n" + "<main>\n" + "    <div class=\"centered\">\n" + "        <div class=\"document-editor\">\n" + "            <div class=\"toolbar-container\"></div>\n" + "            <div class=\"content-container\">\n" + "                <div class=\"row\">\n" + "                    <div class=\"document-editor__toolbar\"></div>\n" + "                </div>\n" + "                <div id=\"editor\">", calculatedEditorHeight);
        // Closes the markup, loads the editor scripts and configuration, and stops right after
        // "editor.isReadOnly = ". The edit path can then append the read-only flag and a setData
        // call before closing the script.
        String htmlTail = " </div>\n" + "\t\t\t</div>\n" + "        </div>\n" + "    </div>\n" + "</main>\n" + "<script src=\"ckeditor/ckeditor.js\"></script>\n" + "\n" + "<script src=\"ckeditor/translations/vi.js\"></script>\n" + "\n" + "<script>\n" + "    DecoupledEditor\n" + "        .create( document.querySelector( '#editor' ), {\n" + "                 placeholder: 'Nhập nội dung',\n" + "                 fontFamily: {\n" + "                options: [\n" + "                    'default',\n" + "                    'Arial, Helvetica, sans-serif',\n" + "                    'Courier New, Courier, monospace',\n" + "                    'Georgia, serif',\n" + "                    'Lucida Sans Unicode, Lucida Grande, sans-serif',\n" + "                    'Tahoma, Geneva, sans-serif',\n" + "                    'Times New Roman, Times, serif',\n" + "                    'Trebuchet MS, Helvetica, sans-serif',\n" + "                    'Verdana, Geneva, sans-serif'\n" + "                ]\n" + "            },\n" + "            fontSize: {\n" + "                options: [9, 11, 13, 'default', 14, 16, 17, 19, 21]\n" + "            },\n" + "            fontColor: {\n" + "                colors: [\n" + "                    {\n" + "                        color: 'hsl(0, 0%, 0%)',\n" + "                        label: 'Black'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(0, 0%, 30%)',\n" + "                        label: 'Dim grey'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(0, 0%, 60%)',\n" + "                        label: 'Grey'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(0, 0%, 90%)',\n" + "                        label: 'Light grey'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(0, 0%, 100%)',\n" + "                        label: 'White',\n" + "                        hasBorder: true\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(0, 75%, 60%)',\n" + "                        label: 'Red'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(30, 75%, 60%)',\n" + "                        label: 'Orange'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(60, 75%, 60%)',\n" + "                        label: 'Yellow'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(90, 75%, 60%)',\n" + "                        label: 'Light green'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(120, 75%, 60%)',\n" + "                        label: 'Green'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(150, 75%, 60%)',\n" + "                        label: 'Aquamarine'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(180, 75%, 60%)',\n" + "                        label: 'Turquoise'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(210, 75%, 60%)',\n" + "                        label: 'Light blue'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(240, 75%, 60%)',\n" + "                        label: 'Blue'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(270, 75%, 60%)',\n" + "                        label: 'Purple'\n" + "                    }\n" + "                ]\n" + "            },\n" + "            fontBackgroundColor: {\n" + "                colors: [\n" + "                    {\n" + "                        color: 'hsl(0, 0%, 0%)',\n" + "                        label: 'Black'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(0, 0%, 30%)',\n" + "                        label: 'Dim grey'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(0, 0%, 60%)',\n" + "                        label: 'Grey'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(0, 0%, 90%)',\n" + "                        label: 'Light grey'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(0, 0%, 100%)',\n" + "                        label: 'White',\n" + "                        hasBorder: true\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(0, 75%, 60%)',\n" + "                        label: 'Red'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(30, 75%, 60%)',\n" + "                        label: 'Orange'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(60, 75%, 60%)',\n" + "                        label: 'Yellow'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(90, 75%, 60%)',\n" + "                        label: 'Light green'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(120, 75%, 60%)',\n" + "                        label: 'Green'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(150, 75%, 60%)',\n" + "                        label: 'Aquamarine'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(180, 75%, 60%)',\n" + "                        label: 'Turquoise'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(210, 75%, 60%)',\n" + "                        label: 'Light blue'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(240, 75%, 60%)',\n" + "                        label: 'Blue'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(270, 75%, 60%)',\n" + "                        label: 'Purple'\n" + "                    }\n" + "                ]\n" + "            },\n" + "            toolbar: {\n" + "                items: ['heading', '|', 'fontFamily', 'fontSize', 'fontColor', 'fontBackgroundColor', '|', 'bold', 'italic', 'link', 'strikethrough', '|', 'bulletedList', 'numberedList', '|', 'indent', 'outdent', '|', 'blockQuote', '|', 'undo', 'redo']\n" + "            },\n" + "            mediaEmbed: {\n" + "                previewsInData: true\n" + "            },\n" + "            language: 'vi'\n" + "        } )\n" + "        .then( editor => {\n" + "            const toolbarContainer = document.querySelector( 'main .toolbar-container' );\n" + "\n" + "            toolbarContainer.prepend( editor.ui.view.toolbar.element );\n" + "\n" + "            editor.isReadOnly = ";

        // The TypefaceSpan(Typeface) constructor exists only from API 28, which is why the span is
        // built only under this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            typefaceSpan = new TypefaceSpan(Objects.requireNonNull(ResourcesCompat.getFont(getContext(), R.font.sf_pro_text_regular)));
        }
        // Save starts disabled; updateSaveButton is the only code shown that enables it again.
        imgSave.setAlpha(0.5f);
        imgSave.setEnabled(false);
        if (isNew) {
            tvPHHS.setVisibility(View.GONE);
            lnClass.setVisibility(View.GONE);
            tvDateIssued.setText(currentDate);
            // Setting the same default date on both bundles keeps that date from counting as an
            // unsaved change.
            newsBundle.setPublishedDate(currentDate);
            originalBundle.setPublishedDate(currentDate);
            cbPublish.setChecked(false);
            imgDown.setVisibility(View.GONE);
            // A new announcement gets htmlHead plus a complete inline tail that sets isReadOnly to
            // false and loads no content. The base URL under android_asset makes the relative
            // ckeditor script paths resolve to the app's bundled assets.
            edInput.loadDataWithBaseURL("file:///android_asset/ckeditor.html", htmlHead + " </div>\n" + "\t\t\t</div>\n" + "        </div>\n" + "    </div>\n" + "</main>\n" + "<script src=\"ckeditor/ckeditor.js\"></script>\n" + "\n" + "<script src=\"ckeditor/translations/vi.js\"></script>\n" + "\n" + "<script>\n" + "    DecoupledEditor\n" + "        .create( document.querySelector( '#editor' ), {\n" + "                 placeholder: 'Nhập nội dung',\n" + "                 fontFamily: {\n" + "                options: [\n" + "                    'default',\n" + "                    'Arial, Helvetica, sans-serif',\n" + "                    'Courier New, Courier, monospace',\n" + "                    'Georgia, serif',\n" + "                    'Lucida Sans Unicode, Lucida Grande, sans-serif',\n" + "                    'Tahoma, Geneva, sans-serif',\n" + "                    'Times New Roman, Times, serif',\n" + "                    'Trebuchet MS, Helvetica, sans-serif',\n" + "                    'Verdana, Geneva, sans-serif'\n" + "                ]\n" + "            },\n" + "            fontSize: {\n" + "                options: [9, 11, 13, 'default', 14, 16, 17, 19, 21]\n" + "            },\n" + "            fontColor: {\n" + "                colors: [\n" + "                    {\n" + "                        color: 'hsl(0, 0%, 0%)',\n" + "                        label: 'Black'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(0, 0%, 30%)',\n" + "                        label: 'Dim grey'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(0, 0%, 60%)',\n" + "                        label: 'Grey'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(0, 0%, 90%)',\n" + "                        label: 'Light grey'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(0, 0%, 100%)',\n" + "                        label: 'White',\n" + "                        hasBorder: true\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(0, 75%, 60%)',\n" + "                        label: 'Red'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(30, 75%, 60%)',\n" + "                        label: 'Orange'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(60, 75%, 60%)',\n" + "                        label: 'Yellow'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(90, 75%, 60%)',\n" + "                        label: 'Light green'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(120, 75%, 60%)',\n" + "                        label: 'Green'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(150, 75%, 60%)',\n" + "                        label: 'Aquamarine'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(180, 75%, 60%)',\n" + "                        label: 'Turquoise'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(210, 75%, 60%)',\n" + "                        label: 'Light blue'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(240, 75%, 60%)',\n" + "                        label: 'Blue'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(270, 75%, 60%)',\n" + "                        label: 'Purple'\n" + "                    }\n" + "                ]\n" + "            },\n" + "            fontBackgroundColor: {\n" + "                colors: [\n" + "                    {\n" + "                        color: 'hsl(0, 0%, 0%)',\n" + "                        label: 'Black'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(0, 0%, 30%)',\n" + "                        label: 'Dim grey'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(0, 0%, 60%)',\n" + "                        label: 'Grey'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(0, 0%, 90%)',\n" + "                        label: 'Light grey'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(0, 0%, 100%)',\n" + "                        label: 'White',\n" + "                        hasBorder: true\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(0, 75%, 60%)',\n" + "                        label: 'Red'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(30, 75%, 60%)',\n" + "                        label: 'Orange'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(60, 75%, 60%)',\n" + "                        label: 'Yellow'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(90, 75%, 60%)',\n" + "                        label: 'Light green'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(120, 75%, 60%)',\n" + "                        label: 'Green'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(150, 75%, 60%)',\n" + "                        label: 'Aquamarine'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(180, 75%, 60%)',\n" + "                        label: 'Turquoise'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(210, 75%, 60%)',\n" + "                        label: 'Light blue'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(240, 75%, 60%)',\n" + "                        label: 'Blue'\n" + "                    },\n" + "                    {\n" + "                        color: 'hsl(270, 75%, 60%)',\n" + "                        label: 'Purple'\n" + "                    }\n" + "                ]\n" + "            },\n" + "            toolbar: {\n" + "                items: ['heading', '|', 'fontFamily', 'fontSize', 'fontColor', 'fontBackgroundColor', '|', 'bold', 'italic', 'link', 'strikethrough', '|', 'bulletedList', 'numberedList', '|', 'indent', 'outdent', '|', 'blockQuote', '|', 'undo', 'redo']\n" + "            },\n" + "            mediaEmbed: {\n" + "                previewsInData: true\n" + "            },\n" + "            language: 'vi'\n" + "        } )\n" + "        .then( editor => {\n" + "            const toolbarContainer = document.querySelector( 'main .toolbar-container' );\n" + "\n" + "            toolbarContainer.prepend( editor.ui.view.toolbar.element );\n" + "\n" + "            editor.isReadOnly = false;\n" + "            window.editor = editor;\n" + "        } )\n" + "        .catch( err => {\n" + "            console.error( err.stack );\n" + "        } );\n" + "</script>\n" + "\n" + "</body>\n" + "</html>", "text/html; charset=uft-8", "uft-8", null);
            tvPHHS.setTextColor(ContextCompat.getColor(getContext(), R.color.color_notification_management_text));
            tvDateIssued.setTextColor(ContextCompat.getColor(getContext(), R.color.color_notification_management_text));
        } else {
            if (newsBundle != null) {
                // A send type containing "PHHS" gets the typeface span from index 5 to its end and
                // shows the arrow that toggles the class list. The setSpan call needs the text to
                // be at least five characters long.
                if (newsBundle.getSendTypeAsString().contains("PHHS")) {
                    SpannableString spannableString = new SpannableString(newsBundle.getSendTypeAsString());
                    spannableString.setSpan(typefaceSpan, 5, newsBundle.getSendTypeAsString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPHHS.setText(spannableString);
                    imgDown.setVisibility(View.VISIBLE);
                } else {
                    tvPHHS.setText(newsBundle.getSendTypeAsString());
                    imgDown.setVisibility(View.GONE);
                }
                // Four access tiers. A bundle that cannot be edited makes everything read-only,
                // including the publish checkbox. A bundle that can be edited and was created by
                // the PREF_USER_ID user, and is not yet pushed, is fully editable. If that same
                // creator's bundle has been pushed, the limit, date and class are locked but the
                // title, content and attachments stay editable. Any other user can change only the
                // publish checkbox.
                if (newsBundle.getCanEdit()) {
                    if (AppUtils.getPreferenceString("PREF_USER_ID").equals(String.valueOf(newsBundle.getCreatedUserId()))) {
                        if (!newsBundle.isPushed()) {
                            rlLimit.setEnabled(true);
                            rlCalendar.setEnabled(true);
                            edTitle.setEnabled(true);
                            canEditContent = true;
                            cbPublish.setEnabled(true);
                            lnNewAttachment.setEnabled(true);
                            tvClass.setEnabled(true);
                            // The fully editable tier uses the plain label strings and the normal
                            // text colour. The locked tiers below switch to the no_star strings
                            // and the date-message colour.
                            tvLimit.setText(getText(R.string.notification_management_news_limit));
                            tvDate.setText(getText(R.string.notification_management_news_date_issued));
                            tvPHHS.setTextColor(ContextCompat.getColor(getContext(), R.color.color_notification_management_text));
                            tvDateIssued.setTextColor(ContextCompat.getColor(getContext(), R.color.color_notification_management_text));
                        } else {
                            rlLimit.setEnabled(false);
                            rlCalendar.setEnabled(false);
                            edTitle.setEnabled(true);
                            canEditContent = true;
                            cbPublish.setEnabled(true);
                            lnNewAttachment.setEnabled(true);
                            tvClass.setEnabled(false);
                            tvLimit.setText(getString(R.string.notification_management_news_limit_no_star));
                            tvDate.setText(getString(R.string.notification_management_news_date_issued_no_star));
                            tvPHHS.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_date_message));
                            tvDateIssued.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_date_message));
                        }
                    } else {
                        rlLimit.setEnabled(false);
                        rlCalendar.setEnabled(false);
                        edTitle.setEnabled(false);
                        canEditContent = false;
                        cbPublish.setEnabled(true);
                        lnNewAttachment.setEnabled(false);
                        tvClass.setEnabled(false);
                        tvLimit.setText(getString(R.string.notification_management_news_limit_no_star));
                        tvDate.setText(getString(R.string.notification_management_news_date_issued_no_star));
                        tvPHHS.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_date_message));
                        tvDateIssued.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_date_message));
                    }
                    tvPublish.setTextColor(ContextCompat.getColor(getContext(), R.color.color_notification_management_text));
                } else {
                    rlLimit.setEnabled(false);
                    rlCalendar.setEnabled(false);
                    edTitle.setEnabled(false);
                    canEditContent = false;
                    cbPublish.setEnabled(false);
                    lnNewAttachment.setEnabled(false);
                    tvClass.setEnabled(false);
                    tvLimit.setText(getString(R.string.notification_management_news_limit_no_star));
                    tvDate.setText(getString(R.string.notification_management_news_date_issued_no_star));
                    tvPHHS.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_date_message));
                    tvDateIssued.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_date_message));
                    tvPublish.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_date_message));
                }
            }
            // Builds the class line by appending "Lớp " plus each class name to classDisplay.
            // Entries are separated by ", " except after the last one.
            if (newsBundle != null && newsBundle.getClasses() != null && newsBundle.getClasses().size() > 0) {
                for (int i = 0; i < newsBundle.getClasses().size(); i++) {
                    // With classes A and B, the first pass gives "Lớp A, " and the second gives
                    // "Lớp A, Lớp B". A single class takes the first branch and gets no separator.
                    classDisplay = newsBundle.getClasses().size() == 1 ? String.format("%s%s", classDisplay, "Lớp " + newsBundle.getClasses().get(i).getClassName()) : i == newsBundle.getClasses().size() - 1 ? String.format("%sLớp %s", classDisplay, newsBundle.getClasses().get(i).getClassName()) : String.format("%s%s", classDisplay, "Lớp " + newsBundle.getClasses().get(i).getClassName() + ", ");
                }
                tvClass.setText(classDisplay);
            } else {
                classDisplay = "";
                lnClass.setVisibility(View.GONE);
            }
            tvDateIssued.setText(newsBundle.getPublishedDate());
            edTitle.setText(newsBundle.getTitle());
            // Kept in a field so it can be embedded into the page script on the next line.
            originalContent = newsBundle.getContent();
            cbPublish.setChecked(newsBundle.getPublished());
            edInput.loadDataWithBaseURL("file:///android_asset/ckeditor.html", htmlHead + htmlTail + !canEditContent + ";\n" + "            editor.setData(" + JSONObject.quote(originalContent).replace("<", "\\u003c") + ");\n" + "            window.editor = editor;\n" + "        } )\n" + "        .catch( err => {\n" + "            console.error( err.stack );\n" + "        } );\n" + "</script>\n" + "\n" + "</body>\n" + "</html>", "text/html; charset=uft-8", "uft-8", null);
            // Wraps each attached file from the bundle in an AttachmentListData entry and shows
            // the resulting count on the label.
            if (newsBundle != null && newsBundle.getAttachedFiles() != null && newsBundle.getAttachedFiles().size() > 0) {
                ArrayList<AttachmentListData> attachmentFiles = new ArrayList<>();
                for (int i = 0; i < newsBundle.getAttachedFiles().size(); i++) {
                    attachmentFiles.add(new AttachmentListData(newsBundle.getAttachedFiles().get(i)));
                }
                // From here, attachments is a different list from the bundle's attached files
                // until addAttachment points the bundle at it.
                attachments = attachmentFiles;
                tvAttachmentMax.setText(getString(R.string.count_attachment_max, attachmentFiles.size()));
            }
        }
        // Listeners are attached only after the initial state is applied. Setting the checkbox,
        // title and date above therefore does not fire change callbacks or updateSaveButton.
        setClickListeners();
        cbPublish.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box writes the published flag into the working bundle and recolours
                // the label, then re-evaluates the save button.
                if (isChecked) {
                    tvPublish.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                    newsBundle.setPublished(true);
                } else {
                    tvPublish.setTextColor(ContextCompat.getColor(getContext(), R.color.color_notification_management_text));
                    newsBundle.setPublished(false);
                }
                updateSaveButton();
            }
        });
        edTitle.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the trimmed title, so a title of only spaces counts as empty for the
                // new-mode save check.
                newsBundle.setTitle(s.toString().trim());
                updateSaveButton();
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // Registered here and removed again in onDestroy, so the listener does not outlive the
        // activity.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        AppUtils.attachHideKeyboardListener(rootView, this);
    }

    private void initPresenter() {
        // The presenter gets this activity as its view. onDestroy destroys it, and the save path
        // skips the call when it is null.
        presenter = new NewsManagementPresenter();
        presenter.attachView(this);
    }

    /**
     * Every one of these controls is routed to onClick, which branches on the view id.
     */
    public void setClickListeners() {
        rlCalendar.setOnClickListener(this);
        rlLimit.setOnClickListener(this);
        imgDown.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        lnNewAttachment.setOnClickListener(this);
        tvAttachmentMax.setOnClickListener(this);
        imgSave.setOnClickListener(this);
        tvClass.setOnClickListener(this);
    }

    /**
     * Last uri taken from a picker result; onActivityResult overwrites it for each selected item.
     */
    Uri selectedUri = null;

    /**
     * Removes each existing entry whose file name equals fileName ignoring case, then appends the
     * new one. For example, picking "Report.PDF" replaces an attached "report.pdf" instead of
     * adding a second entry.
     */
    public void addOrReplaceAttachment(String filePath, String fileName, String fileSize, String extension) {
        if (!attachments.contains(fileName)) {
            for (int i = 0; i < attachments.size(); i++) {
                if (attachments.get(i).getFileName() != null && attachments.get(i).getFileName().equalsIgnoreCase(fileName)) {
                    attachments.remove(i);
                }
            }
            addAttachment(filePath, fileName, fileSize, extension);
        }
    }

    /**
     * Builds the entry from the picked file's details and appends it. It then makes the bundle's
     * attached files this same list, so later changes through either reference are shared.
     */
    private void addAttachment(String filePath, String fileName, String fileSize, String extension) {
        AttachmentListData attachments = new AttachmentListData();
        attachments.setFileUrl(filePath);
        attachments.setFileName(fileName);
        attachments.setFileSize(fileSize);
        attachments.setExtension(extension);
        this.attachments.add(attachments);
        newsBundle.setAttachedFiles(this.attachments);
    }

    /**
     * Decodes fileData from Base64 and writes it to externalFilesDir/<PREF_USER_ID>/<announcement
     * id>/<fileName>. It then opens the file and closes the screen.
     */
    public void saveFileToStorage() {
        String schoolId = AppUtils.getPreferenceString("PREF_USER_ID");
        String data = fileData.getDataFile();
        String annoId = String.valueOf(newsBundle.getAnnouncementId());
        byte[] imageBinaryData = Base64.decode(data, Base64.DEFAULT);
        File dir = new File(getExternalFilesDir("") + File.separator + schoolId + File.separator + annoId + File.separator);
        File file = new File(dir.getAbsolutePath() + File.separator + fileName);
        try {
            // Creates any missing directories first so that creating the file and opening the
            // output stream do not fail on a missing parent.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            // A FileOutputStream without append truncates the file, so an existing file with the
            // same name is overwritten.
            FileOutputStream out = new FileOutputStream(file);
            out.write(imageBinaryData);
            out.flush();
            out.close();
            // The MIME type is taken from the first attached file (position 0), whichever entry
            // the written data belongs to.
            openFile(file, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs whether or not the write succeeded, because an IOException is only printed.
        closeScreen();
    }

    /**
     * Subtracts the header, paddings, footer and an estimated title height from the screen height,
     * then converts the result to CSS pixels. For example, at density 2 with an action bar of 112,
     * dimens of 16, 10, 20 and 66 px, and a 20 px text bound, the subtraction is 1920 - 530 =
     * 1390, which returns 695.
     */
    private float calculateEditorHeight() {
        TypedValue typedValue = new TypedValue();
        int actionBarHeight = 0;
        // If the theme does not define actionBarSize, the action bar counts as zero height.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());

        }
        int paddingTitle = getResources().getDimensionPixelSize(R.dimen.dimen8dp) * 2;
        int paddingRLnotification = getResources().getDimensionPixelSize(R.dimen.dimen5dp) * 6;
        int paddingRLcontent = getResources().getDimensionPixelSize(R.dimen.dimen10dp) * 2;
        int paddingRLfooter = getResources().getDimensionPixelSize(R.dimen.dimen10dp);
        int heightFooter = getResources().getDimensionPixelSize(R.dimen.dimen33dp);
        Rect bounds = new Rect();
        tvLimit.getPaint().getTextBounds(tvLimit.getText().toString(), 0, tvLimit.getText().toString().length(), bounds);
        // The text height of the limit label is scaled by density and by five to estimate the
        // title area. For example, a 20 px bound at density 2 reserves 200 px.
        int heightTitle = (int) ((bounds.height()) * getResources().getDisplayMetrics().density * 5);
        int contentHeight = getResources().getDisplayMetrics().heightPixels - (actionBarHeight + paddingRLcontent + heightFooter + paddingRLfooter + paddingTitle + paddingRLnotification + heightTitle);
        // Dividing by density converts physical pixels to the CSS pixels of a device-width
        // viewport.
        return contentHeight / getResources().getDisplayMetrics().density;

    }

    /**
     * Reads the whole stream into memory in 1 KB reads until read returns -1. The caller owns the
     * stream.
     */
    public byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuff = new ByteArrayOutputStream();
        int buffSize = 1024;
        byte[] buff = new byte[buffSize];
        int len;
        while ((len = inputStream.read(buff)) != -1) {
            byteBuff.write(buff, 0, len);
        }
        return byteBuff.toByteArray();
    }

    public String getClassText() {
        return classText;
    }

    String fileUriString;

    public String getSendType() {
        return sendType;
    }

    /**
     * Returns the last path segment of the file behind the given uri, or null when the provider has no name for it.
     */
    public static String getFilePath(ContentResolver resolver, Uri uri) {
        Uri fileUri = uri;
        // Only content uris are queried; file and other uris go straight to taking the last path
        // segment.
        if (fileUri.getScheme() != null && fileUri.getScheme().equals("content")) {
            Cursor cursor = resolver.query(fileUri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    // Prefers the _data column and falls back to _display_name when the provider
                    // has no _data column.
                    int idxData = cursor.getColumnIndex("_data");
                    if (idxData == -1) {
                        idxData = cursor.getColumnIndex("_display_name");
                    }
                    String fileName = cursor.getString(idxData);
                    if (fileName == null) {
                        return null;
                    }
                    // The column value is parsed as a uri so the segment-cutting below works for
                    // both a full path and a bare name.
                    fileUri = Uri.parse(fileName);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Keeps only the text after the last '/'. For example,
        // "/storage/emulated/0/Download/report.pdf" becomes "report.pdf", and a bare name is
        // returned unchanged.
        String path = fileUri.getPath();
        if (path != null) {
            int cut = path.lastIndexOf('/');
            if (cut != -1) {
                path = path.substring(cut + 1);
            }
        }
        return path;
    }

    /**
     * Splits str into chunkCount slices of length/chunkCount characters, and the last slice takes
     * the remainder. For example, "hello world" with three chunks gives "hel", "lo " and "world".
     * A chunkCount of zero throws ArithmeticException.
     */
    public void splitIntoChunks(String str, List<String> output, int chunkCount) {
        int partSize = str.length() / chunkCount;
        int remainingLength = str.length();

        for (int i = 0; i < chunkCount; i++) {
            int startIndex = i * partSize;
            int endIndex = (i == chunkCount - 1) ? remainingLength : startIndex + partSize;
            String chunk = str.substring(startIndex, endIndex);
            output.add(chunk);
        }
    }

    /**
     * Parses the date with the short date format from resources. Any parse failure or null result
     * falls back to the current date instead of throwing.
     */
    private Calendar parseDate(String dateStr) {
        Date date = null;
        try {
            date = new SimpleDateFormat(getContext().getString(R.string.date_format_short), Locale.US).parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return Calendar.getInstance();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /**
     * Opens the picker at the bundle's current publish date; the chosen date is written back
     * through onDateSet into the given TextView.
     */
    public void showDatePicker(final TextView textView) {
        NotificationManagementNewsActivity activity = NotificationManagementNewsActivity.this;
        Calendar cal = parseDate(newsBundle.getPublishedDate());
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(activity, (datePicker, y, m, d) -> activity.onDateSet(textView, datePicker, y, m, d), year, month, day);
        dialog.show();
    }

    private void onDateSet(TextView textView, DatePicker view, int year, int month, int day) {
        String addDate;
        NotificationManagementNewsActivity.this.year = year;
        NotificationManagementNewsActivity.this.month = month;
        NotificationManagementNewsActivity.this.day = day;
        // Builds dd/MM/yyyy from the zero-based month. For example, day 5 with month index 0 gives
        // "05/01/" followed by the year.
        addDate = padTwoDigits(NotificationManagementNewsActivity.this.day) + "/" + padTwoDigits(NotificationManagementNewsActivity.this.month + 1) + "/" + NotificationManagementNewsActivity.this.year;
        textView.setText(addDate);
        // Writing the text into the bundle is what makes the new date count as a change for
        // updateSaveButton and the exit check.
        newsBundle.setPublishedDate(addDate);
        updateSaveButton();
    }

    private String padTwoDigits(int number) {
        // Pads single digits, so 7 becomes "07" and 12 stays "12".
        return (number < 10) ? "0" + number : String.valueOf(number);
    }

    public void openFilePicker() {
        String[] mimeTypes = {"image/*", "application/pdf", "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"};
        // ACTION_OPEN_DOCUMENT with EXTRA_ALLOW_MULTIPLE lets the user pick several files, which
        // come back as ClipData.
        final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat the type is the wildcard, and EXTRA_MIME_TYPES narrows the picker to
            // images, PDF and the listed Word and Excel formats.
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

        } else {
            // Below KitKat the types are joined with "|" and the final separator is cut off.
            StringBuilder mimeTypesStr = new StringBuilder();
            for (String mimeType : mimeTypes) {
                mimeTypesStr.append(mimeType).append("|");
            }
            intent.setType(mimeTypesStr.substring(0, mimeTypesStr.length() - 1));
        }
        // Request code 101 is the one onActivityResult matches to handle the picked files.
        startActivityForResult(Intent.createChooser(intent, "ChooseFile"), 101);
    }

    private void handleSelectedFile(Uri selectedUri) {
        if (getFilePath(getContentResolver(), selectedUri) == null || getFilePath(getContentResolver(), selectedUri).equals("")) {
            // No usable name: the previous file values are kept
        } else {
            // The path, the name from getFilePath and the extension are kept in fields for the
            // attachment entry built further down.
            filePath = getPathFromUri(getContext(), selectedUri);
            fileName = getFilePath(getContentResolver(), selectedUri);
            ContentResolver resolver = getContentResolver();
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            // The extension comes from the provider's MIME type, for example application/pdf maps
            // to "pdf". It is null when the type is unknown.
            extension = mime.getExtensionFromMimeType(resolver.getType(selectedUri));
            AttachmentListData attachments = new AttachmentListData();
            attachments.setExtension(extension);
            if (extension != null && fileName.contains(extension)) {
                String nameWithoutExtension = fileName.replace("." + extension, "");
                attachments.setFileName(fileName);
                updateSaveButton();
            }
        }
        // Sizes use powers of 1000. For example, 250,000 bytes shows as "250KB", and 2,345,678
        // bytes shows as "2.3MB" because sizeKb is not below 1000 and "#.#" keeps one decimal.
        DecimalFormat df = new DecimalFormat("#.#");
        double size = getFileSize(selectedUri), sizeKb = size / 1000;
        double sizeMb = size / 1000000;
        String format = df.format(Math.round(sizeKb));
        String output = format + "KB";
        String formatMb = df.format((sizeMb));
        String outputMb = formatMb + "MB";

        double value = sizeKb / 1000;
        // value is the size in megabytes. For example, a 12,500,000-byte file gives 12.5, so it is
        // rejected with a message before anything is added.
        if (value > 10) {
            AppUtils.showMessage(getContext(), getString(R.string.label_up_load_attachment_file_limit), Toast.LENGTH_LONG, 0);
            return;
        }

        fileSize = sizeKb < 1000 ? output : outputMb;
        // Adds the entry, clears the bundle's remove-file flag and then reads the bytes. The read
        // must come after the add, because it stores its data on the last attached entry.
        addOrReplaceAttachment(filePath, fileName, fileSize, extension);
        updateSaveButton();
        newsBundle.setRemoveFile(false);
        readAttachmentData(selectedUri);
    }

    public void readAttachmentData(Uri selectedUri) {
        // Kept in a field as the string form of the last read uri.
        fileUriString = selectedUri.toString();
        try {
            InputStream in = getContentResolver().openInputStream(selectedUri);
            byte[] fileData = readStream(in);
            String encodedData = null;
            // Flag 0 is Base64.DEFAULT, which inserts line breaks into the encoded text.
            encodedData = Base64.encodeToString(fileData, 0);
            this.fileData = new NotificationFileData(extension, encodedData);
            List<String> list = new ArrayList<>();
            // The chunk count grows by one for every 7 KB of encoded text. For example, 20,000
            // characters gives 20000/1024 = 19, then 19/7 = 2, plus 1 = 3 chunks. The count is
            // never below one.
            splitIntoChunks(encodedData, list, encodedData.length() / 1024 / 7 + 1);
            // Stores the encoded data on the last attached entry, which is the one
            // addOrReplaceAttachment has just appended.
            newsBundle.getAttachedFiles().get(newsBundle.getAttachedFiles().size() - 1).setDataFile(encodedData);

        } catch (Exception e) {
            // Any read or encode failure is only printed, leaving that entry without data.
            e.printStackTrace();
        }
    }

    @Override
    public String getAppTitle() {
        return "Bản tin";
    }

    public void updateAttachmentCount() {
        // Refreshes the attachment label from the current list size.
        tvAttachmentMax.setText(getString(R.string.count_attachment_max, attachments.size()));
    }

    // A root height difference above 500px is treated as the soft keyboard being shown
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The difference between the window root height and this view's height grows when the
            // soft keyboard resizes the layout.
            int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();

            int keyboardThreshold = 500;

            if (heightDiff > keyboardThreshold) {
                onKeyboardShown();
            } else {
                onKeyboardHidden();
            }
        }
    };

    private void onKeyboardShown() {
        keyboardVisible = true;
        // The header is hidden only when the editor has focus, giving the editor more room while
        // the title field is being typed in.
        if (edInput.hasFocus()) {
            edInput.requestFocus();
            layoutHeader.setVisibility(View.GONE);
        }
    }

    private void onKeyboardHidden() {
        // Closing the keyboard while the editor has focus is the main point where typed body text
        // is copied into the bundle and the save button is re-evaluated.
        keyboardVisible = false;
        if (edInput.hasFocus()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                edInput.evaluateJavascript("editor.getData()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        // evaluateJavascript returns the result as a JSON string literal; after
                        // unescaping, the first and last characters, which are its quotes, are
                        // dropped.
                        content = EscapeUtils.unescape(s).substring(1, EscapeUtils.unescape(s).length() - 1);
                        newsBundle.setContent(content);
                        updateSaveButton();
                    }
                });
            } else {
                // Versions without evaluateJavascript call a page function named enable instead of
                // reading the content.
                edInput.loadUrl("javascript:enable();");
            }
            layoutHeader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notification_management_news;
    }

    /**
     * Opens the editor for the given announcement.
     */
    public static void startWithBundle(Context context, NotificationManagementNewsBundle newsBundle, boolean isNewNotification) {
        Bundle args = new Bundle();
        // These keys must match the ones readIntentExtras reads. The bundle is wrapped with
        // Parcels, so readIntentExtras unwraps it the same way.
        args.putBoolean("IS_NOTIFICATION_MANAGEMENT_NEWS", isNewNotification);
        args.putParcelable("ARG_NOTIFICATION_MANAGEMENT_ITEM", Parcels.wrap(newsBundle));
        Intent i = new Intent(context, NotificationManagementNewsActivity.class);
        i.putExtras(args);
        context.startActivity(i);
    }

    /**
     * Opens the editor without an existing announcement.
     */
    public static void startNew(Context context, boolean isNewNotification) {
        Bundle args = new Bundle();
        // No item parcel is added, so readIntentExtras keeps its freshly constructed bundle only
        // when this flag is true.
        args.putBoolean("IS_NOTIFICATION_MANAGEMENT_NEWS", isNewNotification);
        Intent i = new Intent(context, NotificationManagementNewsActivity.class);
        i.putExtras(args);
        context.startActivity(i);
    }

    public void setClassText(String classText) {
        this.classText = classText;
    }

    public void setClasses(ArrayList<NotificationManagementNewsClass> classes) {
        // Only stored in this field; the working bundle's classes are not changed here.
        this.classes = classes;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public void updateSendTypeView() {
        // Collapses the class list and always shows the send-type row before applying the new
        // value.
        lnClass.setVisibility(View.GONE);
        tvPHHS.setVisibility(View.VISIBLE);
        // A "PHHS" send type gets the same typeface span from index 5 as in onCreate and shows the
        // class text. Any other type hides the arrow and clears the bundle's classes.
        if (sendType.contains("PHHS")) {
            imgDown.setVisibility(View.VISIBLE);
            SpannableString s = new SpannableString(sendType);
            s.setSpan(typefaceSpan, 5, sendType.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPHHS.setText(s);
            if (sendType.equals("")) {
                tvPHHS.setVisibility(View.GONE);
            } else {
                tvPHHS.setVisibility(View.VISIBLE);
                tvClass.setText(getClassText());
            }
        } else {
            tvPHHS.setText(sendType);
            imgDown.setVisibility(View.GONE);
            newsBundle.setClasses(null);
        }
        // The send type is always written to the bundle last, so updateSaveButton sees the new
        // value.
        newsBundle.setSendTypeAsString(sendType);
        updateSaveButton();
    }

    public void openLimitSelection() {
        // Requires limitFragment to be non-null: it is set by the rlLimit click and cleared by
        // clearLimitFragment.
        updateSendTypeView();
        limitFragment.show(getSupportFragmentManager(), null);
    }

    public void clearLimitFragment() {
        limitFragment = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the picker's request code 101 with RESULT_OK are handled. Cancelled
        // picks are ignored.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {

            // A multiple selection arrives as ClipData, while a single pick may arrive only as
            // getData.
            if (data.getClipData() != null) {
                if (attachments.size() <= 10) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        // The cap is checked before each item. For example, with eight attached
                        // and four picked, the first two fill the list to ten and the third shows
                        // the limit message and stops. A rejected oversized file does not count
                        // toward the cap.
                        if (attachments.size() < 10) {
                            selectedUri = data.getClipData().getItemAt(i).getUri();
                            handleSelectedFile(selectedUri);
                        } else if (attachments.size() >= 10) {
                            AppUtils.showMessage(getContext(), getString(R.string.attachment_file_max), Toast.LENGTH_SHORT, 0);
                            break;
                        }
                    }
                    // The label is refreshed once after the loop, not after each item.
                    tvAttachmentMax.setText(getString(R.string.count_attachment_max, attachments.size()));
                } else {
                    AppUtils.showMessage(getContext(), getString(R.string.attachment_file_max), Toast.LENGTH_SHORT, 0);
                    lnNewAttachment.setEnabled(false);
                }

            } else {
                if (attachments.size() <= 10) {
                    selectedUri = data.getData();
                    handleSelectedFile(selectedUri);
                    tvAttachmentMax.setText(getString(R.string.count_attachment_max, attachments.size()));
                } else {
                    AppUtils.showMessage(getContext(), getString(R.string.attachment_file_max), Toast.LENGTH_SHORT, 0);
                    lnNewAttachment.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        AppUtils.hideKeyboard(this);
        // Back presses are consumed in order: WebView history first, then unfocusing the editor,
        // then popping a fragment, and only then the exit check.
        if (edInput.canGoBack()) {
            edInput.goBack();
        } else if (canEditContent && edInput.hasFocus()) {
            edInput.clearFocus();
            layoutHeader.setVisibility(View.VISIBLE);
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Before leaving, the editor content is read so onContentReady can compare the
                    // full bundle with the baseline.
                    edInput.evaluateJavascript("editor.getData()", s -> onContentReady(s));
                } else {
                    finish();
                }
            } else {
                // Pops the class-choosing fragment added by openChooseClass instead of leaving the
                // screen.
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    private void onContentReady(String s) {
        // Strips the JSON quotes from the evaluateJavascript result the same way as
        // onKeyboardHidden.
        content = EscapeUtils.unescape(s).substring(1, EscapeUtils.unescape(s).length() - 1);
        newsBundle.setContent(content);
        // Any difference from the baseline, including content, date, send type or attachments,
        // shows a non-cancelable dialog. Only its positive button finishes the screen.
        if (!originalBundle.equals(newsBundle)) {
            CustomAlertDialog.getInstance()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTitle(getString(R.string.dialog_confirm_unsaved_announcement_title))
                    .setMessage(getString(R.string.dialog_confirm_unsaved_announcement_message))
                    .setListener(new CustomAlertDialog.DialogActionListener() {
                        @Override
                        public void onNegative() {

                        }

                        @Override
                        public void onPositive() {
                            finish();
                        }
                    })
                    .setButtonTexts(getString(R.string.dialog_confirm_unsaved_announcement_negative),
                            getString(R.string.dialog_confirm_unsaved_announcement_positive))
                    .setAllCaps(false)
                    .setButtonType(1)
                    .show(this);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Returns early whenever isFastClick reports true, so such clicks do nothing.
        if (isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.lnNewAttachment:
                // The read permission is checked on every press. Request code 1134 routes the
                // answer to onRequestPermissionsResult, which opens the picker when it is granted.
                hasPermission = PermissionUtil.areAllPermissionsGranted(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
                if (!hasPermission) {
                    PermissionUtil.requestPermissions(NotificationManagementNewsActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, 1134, null);
                } else {
                    // The picker opens only while fewer than ten files are attached.
                    if (attachments.size() < 10) {
                        openFilePicker();
                    } else {
                        AppUtils.showMessage(getContext(), getString(R.string.attachment_file_max), Toast.LENGTH_SHORT, 0);
                    }
                }
                break;
            case R.id.rlLimit:
                NotificationManagementNewsLimitFragment limitFragment = NotificationManagementNewsLimitFragment.newInstance(newsBundle);
                // Kept in the field so openLimitSelection can show the same fragment again.
                this.limitFragment = limitFragment;
                limitFragment.show(getSupportFragmentManager(), null);
                break;
            case R.id.rlCalendar:
                showDatePicker(tvDateIssued);
                break;
            case R.id.imgBack:
                // When the keyboard is up, the first press only closes it and syncs the editor
                // content; a later press goes through onBackPressed.
                if (keyboardVisible) {
                    AppUtils.hideKeyboard(this);
                    onKeyboardHidden();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.imgDown:
                // Toggles the class list that the arrow controls.
                if (lnClass.getVisibility() == View.VISIBLE) {
                    lnClass.setVisibility(View.GONE);
                } else {
                    lnClass.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvAttachmentMax:
                // Shows the attachment list for the working bundle as a dialog fragment.
                AttachmentListFragment attachmentListFragment = AttachmentListFragment.newInstance3(newsBundle);
                this.attachmentFragment = attachmentListFragment;
                attachmentListFragment.show(getSupportFragmentManager(), null);
                break;
            case R.id.imgSave:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Save always reads the latest editor HTML first, so content typed without
                    // closing the keyboard is included. It then calls createNews for a new
                    // announcement or updateNews otherwise.
                    edInput.evaluateJavascript("editor.getData()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            content = EscapeUtils.unescape(s).substring(1, EscapeUtils.unescape(s).length() - 1);
                            newsBundle.setContent(content);
                            if (presenter != null) {
                                if (isNew) {
                                    presenter.createNews(newsBundle);
                                } else {
                                    presenter.updateNews(newsBundle);
                                }
                            }
                        }
                    });
                } else {
                    edInput.loadUrl("javascript:enable();");
                }
                break;
            case R.id.tvClass:
                openChooseClass();
                break;
        }
    }

    private void openChooseClass() {
        // The class chooser replaces the layoutContainer content and is added to the back stack,
        // so onBackPressed pops it before leaving the screen.
        NotificationManagementNewsChooseClassFragment chooseClassFragment =
                NotificationManagementNewsChooseClassFragment.newInstance(newsBundle, false);
        if (getSupportFragmentManager() != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutContainer, chooseClassFragment, NotificationManagementNewsChooseClassFragment.class.getSimpleName())
                    .addToBackStack(null)
                    .commit();
        }
    }

    private void readIntentExtras() {
        Bundle args = getIntent().getExtras();
        // Opening the screen without extras throws at once; startWithBundle and startNew both
        // supply them.
        if (args == null) {
            throw new IllegalArgumentException("MUST create NotificationManagementNewActivity starter static function");
        }
        // A missing flag reads as false, which leads to the edit branch.
        isNew = args.getBoolean("IS_NOTIFICATION_MANAGEMENT_NEWS");
        newsBundle = new NotificationManagementNewsBundle();
        if (!isNew)
            newsBundle = (NotificationManagementNewsBundle) Parcels.unwrap(args.getParcelable("ARG_NOTIFICATION_MANAGEMENT_ITEM"));
        // The baseline is constructed from the working bundle, and all later equals checks compare
        // against it.
        if (newsBundle != null)
            originalBundle = new NotificationManagementNewsBundle(newsBundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        if (rootView != null) {
            // Removes the listener registered in onCreate so the view tree no longer calls back
            // into a destroyed activity.
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1134) {
            // A permanently denied permission shows the settings snackbar instead of trusting the
            // grant results.
            boolean shouldShowRationale = PermissionUtil.hasPermanentlyDeniedAny(this, permissions);
            if (!shouldShowRationale) {
                hasPermission = true;
                // Every requested permission must be granted; one denial leaves hasPermission
                // false and the picker stays closed.
                for (int r : grantResults) {
                    if (r != PackageManager.PERMISSION_GRANTED) {
                        hasPermission = false;
                        break;
                    }
                }
            } else {
                hasPermission = false;
                PermissionUtil.showPermissionSnackbar(this, false);
            }
            if (hasPermission) {
                openFilePicker();
            }
        } else if (requestCode == 1135) {
            // Request code 1135 writes the downloaded attachment when granted and closes the
            // screen otherwise. It reads grantResults[0], so it expects at least one result.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveFileToStorage();
            } else {
                closeScreen();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void openFile(File file, int position) {
        // The MIME type comes from the extension of the attachment at the given position.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(newsBundle.getAttachedFiles().get(position).getExtension());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FileProvider needs this authority to match a provider declared for the app. The read and
        // write grant flags let the receiving app open the content uri.
        intent.setDataAndType(FileProvider.getUriForFile(getContext(), "com.jalrolix.smasplus.provider", file), mimeType);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        PackageManager pm = getPackageManager();
        // Checking for a matching activity first avoids ActivityNotFoundException and shows a
        // message instead.
        boolean isIntentSafe = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;

        if (isIntentSafe) {
            startActivity(Intent.createChooser(intent, "Open file"));
        } else {

            AppUtils.showMessage(getContext(), getString(R.string.label_not_found_application), Toast.LENGTH_LONG, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void updateSaveButton() {
        // A new announcement needs a non-empty title, send type and content; these getters must
        // not return null. An existing announcement needs only some difference from the baseline.
        boolean shouldEnableSave = isNew
                ? !newsBundle.getTitle().equals("") &&
                !newsBundle.getSendTypeAsString().equals("") &&
                !newsBundle.getContent().equals("")
                : !originalBundle.equals(newsBundle);
        if (shouldEnableSave) {
            imgSave.setEnabled(true);
            imgSave.setAlpha(1f);
        } else {
            imgSave.setEnabled(false);
            imgSave.setAlpha(0.5f);
        }
    }

    @Override
    public void showSaveResponse(BaseResponse responseSave) {
        if (responseSave.isSuccess()) {

            // On success the baseline is refreshed from the working bundle before the screen
            // finishes.
            originalBundle = new NotificationManagementNewsBundle(newsBundle);
            AppUtils.showMessage(getContext(), getString(R.string.notification_management_news_save_success), Toast.LENGTH_SHORT, 0);
            finish();
        } else {
            AppUtils.showMessage(getContext(), responseSave.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    @Override
    public void showDeleteResponse(BaseResponse responseDelete) {
        if (responseDelete.isSuccess()) {
            // Same handling as a successful save, but with the update-success message.
            originalBundle = new NotificationManagementNewsBundle(newsBundle);
            AppUtils.showMessage(getContext(), getString(R.string.notification_management_news_update_success), Toast.LENGTH_SHORT, 0);
            finish();

        } else {
            AppUtils.showMessage(getContext(), responseDelete.getErrorMessage(), Toast.LENGTH_LONG, 0);

        }
    }

    public static String getDisplayName(Context context, Uri uri) {
        // Queries only the display name column; the result is null when the provider returns no
        // row.
        String[] projection = {
                MediaStore.Files.FileColumns.DISPLAY_NAME
        };
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME);
                return cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @SuppressLint("NewApi")
    public static String getPathFromUri(Context context, Uri uri) {
        String filePath = null;
        // Document uris from the system picker are resolved through their display name, and only
        // without a name through the document id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String displayName = getDisplayName(context, uri);
            if (displayName != null) {
                // Builds a path under the external Download folder from the display name alone.
                // For example, "report.pdf" becomes <external storage>/Download/report.pdf.
                filePath = Environment.getExternalStorageDirectory().toString() + "/Download/" + displayName;
            } else {
                String documentId = DocumentsContract.getDocumentId(uri);
                // A "raw:" id carries a file path after the prefix. That path is used directly
                // when the file exists; otherwise the id is looked up as a number.
                if (documentId.startsWith("raw:")) {
                    documentId = documentId.replaceFirst("raw:", "");
                    File file = new File(documentId);
                    if (file.exists()) {
                        filePath = documentId;
                    } else {
                        // Long.valueOf needs a numeric id; any other id throws
                        // NumberFormatException, which is not caught here.
                        filePath = getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId)), null, null);
                    }
                } else {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                    filePath = getDataColumn(context, contentUri, null, null);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Photos provider uris return their last path segment, and drive provider uris are
            // first copied into the cache directory.
            if (isGooglePhotosUri(uri)) {
                filePath = uri.getLastPathSegment();
            } else if (isGoogleDriveUri(uri)) {
                filePath = copyToCache(uri, context);
            } else {
                // Only on API 24 are other content uris copied into the files directory; other
                // versions read the _data column.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                    filePath = copyToFiles(uri, context);
                } else {
                    filePath = getDataColumn(context, uri, null, null);
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file uri already carries the path.
            filePath = uri.getPath();
        }
        return filePath;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // Returns the _data value of the first row. It is null when there is no row, and
            // getColumnIndexOrThrow throws when the column is missing.
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static boolean isGoogleDriveUri(Uri uri) {
        // Matches the two fixed authorities of the drive document provider.
        return "com.google.android.apps.docs.storage".equals(uri.getAuthority()) ||
                "com.google.android.apps.docs.storage.legacy".equals(uri.getAuthority());
    }

    private static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    private static String copyToCache(Uri uri, Context context) {
        Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);
        // Needs the provider to return at least one row with the display-name and size columns;
        // the name sets the cache file name.
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
        returnCursor.moveToFirst();

        String name = (returnCursor.getString(nameIndex));
        String size = (Long.toString(returnCursor.getLong(sizeIndex)));
        // getName keeps only the last part of the provider's name, so the copy always lands
        // directly in the cache directory.
        File file = new File(context.getCacheDir(), new File(name).getName());
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            FileOutputStream outputStream = new FileOutputStream(file);
            int read;
            // The buffer is capped at 1 MB and otherwise matches available(). For example, 300,000
            // available bytes gives a 300,000-byte buffer.
            int maxBufferSize = 1 * 1024 * 1024;
            int bytesAvailable = inputStream.available();
            // A zero-length buffer would never reach the end of the stream
            int bufferSize = bytesAvailable > 0 ? Math.min(bytesAvailable, maxBufferSize) : maxBufferSize;
            final byte[] buffers = new byte[bufferSize];
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            // Copy errors are ignored; the target path is returned regardless
        }
        return file.getPath();
    }

    private static String copyToFiles(Uri uri, Context context) {
        // Same copy as copyToCache, but into the app's files directory, so the copy lasts beyond
        // cache clearing.
        Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
        returnCursor.moveToFirst();

        String name = (returnCursor.getString(nameIndex));
        String size = (Long.toString(returnCursor.getLong(sizeIndex)));
        // As in copyToCache, getName strips any directory parts from the provider's name.
        File file = new File(context.getFilesDir(), new File(name).getName());
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            FileOutputStream outputStream = new FileOutputStream(file);
            int read;
            int maxBufferSize = 1 * 1024 * 1024;
            int bytesAvailable = inputStream.available();
            // A zero-length buffer would never reach the end of the stream
            int bufferSize = bytesAvailable > 0 ? Math.min(bytesAvailable, maxBufferSize) : maxBufferSize;
            final byte[] buffers = new byte[bufferSize];
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            // Copy errors are ignored; the target path is returned regardless
        }
        return file.getPath();
    }

    private double getFileSize(Uri selectedUri) {
        // Returns 0 when the resolver gives no cursor; otherwise it returns the SIZE column of the
        // first row, in bytes.
        double fileSize = 0;
        Cursor returnCursor = getContentResolver().query(selectedUri, null, null, null, null);
        if (returnCursor != null) {
            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
            returnCursor.moveToFirst();
            fileSize = returnCursor.getLong(sizeIndex);
        }
        return fileSize;
    }
}
