/*
 * Lets the user pick images from device folders and returns their paths to the caller. onCreate
 * reads the num extra, then scanImages starts ImageScanner on a worker thread behind a progress
 * dialog. The scanner fills dirList, totalImageCount and currentDir, and LoadHandler then shows
 * the fullest folder and builds the folder popup. Tapping the bottom bar opens the popup, choosing
 * a folder swaps the grid through onDirSelected, and the right title text returns selectedPaths.
 * The helper classes in this package reach the package-private fields directly, so those fields
 * are state shared between them.
 */
package com.solrozo.app.pic;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrozo.app.R;
import com.solrozo.app.base.BaseFragmentActivity;
import com.solrozo.app.pic.bean.ImageDirectory;
import com.solrozo.app.pic.popup.DirPopupWindow;
import com.solrozo.app.pic.utils.ImageLoader;
import com.solrozo.app.pic.utils.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * 图片选择界面
 */
public class PicSelActivity extends BaseFragmentActivity implements DirPopupWindow.DirSelectListener {


    private GridView gridView;
    private TextView tvChooseDir;//目录名
    private TextView tvTotalCount;//总图片数
    RelativeLayout bottomLayout;//底部包裹布局
    DirPopupWindow dirPopupWindow;//显示目录的弹窗

    /**
     * 当前 选中的文件夹路径
     */
    File currentDir;

    /**
     * 当前选中的文件夹中的文件列表
     */
    private List<File> imageFiles;

    /**
     * 图片GridView适配器
     */
    private FileGridAdapter imageAdapter;

    /**
     * FileGridAdapter marks cells whose path is in this list, and ConfirmClickListener returns the
     * list as the result.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();//选定的路径
    int maxSelectNum = 3;//允许选中的最大值

    ProgressDialog progressDialog;
    private int screenHeight;

    /**
     * Only ImageScanner uses this set, and it is nulled once the scan ends, so it must not be read
     * afterwards.
     */
    HashSet<String> scannedDirPaths = new HashSet<>();//临时的辅助类，用于防止同一个文件夹的多次扫描
    List<ImageDirectory> dirList = new ArrayList<>();//扫描拿到所有的图片文件夹

    int totalImageCount = 0;//所有图片个数
    /**
     * Starts at 0. A folder replaces currentDir only when its count is strictly greater, so with
     * two folders of 5 images the one scanned first wins.
     */
    int maxDirImageCount;//记录最大文件夹size

    private ImageView ivBack;
    TextView tvRight;
    private TextView tvTitle;

    /**
     * 扫描完成后的回调
     */
    Handler scanHandler = new LoadHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_pic_sel);
        maxSelectNum = getIntent().getIntExtra("num", 3);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Screen height in pixels is kept so initDirPopup can size the popup to 70% of it.
        screenHeight = outMetrics.heightPixels;

        // Views must be bound before the scan thread starts, because showLargestDir writes to
        // gridView and tvTotalCount once the scan posts back.
        initViews();

        scanImages();

        initBottomClick();


    }

    /**
     * 通过内容提供器自动扫描图片
     */
    private void scanImages() {

        // 判断SD卡
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(PicSelActivity.this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }

        //对话框
        progressDialog = ProgressDialog.show(this, null, "正在加载...");
        // The scanner writes the activity's fields from its own thread. The main thread reads them
        // only after scanHandler receives its message.
        new Thread(new ImageScanner(this)).start();
    }

    /**
     * 显示图片最多的文件夹中的图片
     */
    final void showLargestDir() {
        // currentDir stays null when the scan recorded no folder.
        if (currentDir == null) {
            Toast.makeText(getApplicationContext(), "一张图片都没扫描到",
                    Toast.LENGTH_SHORT).show();
        } else {
            File[] files = currentDir.listFiles(new ImageFileFilter(this));
            Arrays.sort(files, new FileTimeDescComparator(this));

            // FileGridAdapter reads imageFiles from the activity rather than from its constructor
            // argument, so this field must be set before the adapter is attached.
            imageFiles = Arrays.asList(files);
            imageAdapter = new FileGridAdapter(getApplicationContext(), imageFiles,
                    R.layout.grid_item, currentDir.getAbsolutePath());
            gridView.setAdapter(imageAdapter);
            // Here the label shows the total over all scanned folders; onDirSelected shows the
            // chosen folder's own count instead.
            tvTotalCount.setText(totalImageCount + "张");
        }
    }

    /**
     * 初始化多图片弹窗
     */
    final void initDirPopup() {

        // The popup fills the width and 70% of the screen height: 1920 px gives 1344.
        dirPopupWindow = new DirPopupWindow(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.7),
                dirList, LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.list_dir, null));

        // Restores the window opacity that DirPopupClickListener lowered to 0.3.
        dirPopupWindow.setOnDismissListener(new PopupDismissListener(this));
        dirPopupWindow.setDirSelectListener(this);
    }

    private void initViews() {

        gridView = (GridView) findViewById(R.id.id_gridView);
        tvChooseDir = (TextView) findViewById(R.id.id_choose_dir);
        tvTotalCount = (TextView) findViewById(R.id.id_total_count);
        bottomLayout = (RelativeLayout) findViewById(R.id.id_bottom_ly);

        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.layout_person_style_title);
        ivBack = (ImageView) findViewById(R.id.img_base_left);
        tvTitle = (TextView) findViewById(R.id.tv_base_title);
        tvRight = (TextView) findViewById(R.id.tv_base_right);

        ivBack.setImageResource(R.drawable.ic_return);
        tvTitle.setVisibility(View.INVISIBLE);
        ivBack.setOnClickListener(new BackClickListener(PicSelActivity.this));

        // The right-hand title text acts as the confirm button.
        tvRight.setOnClickListener(new ConfirmClickListener(PicSelActivity.this));
    }


    /**
     * 内部类，用来适配gridView
     */
    public class FileGridAdapter extends BaseAdapter {


        private String dirPath;
        protected LayoutInflater inflater;
        protected Context context;
        protected final int layoutRes;

        /**
         * mDatas is not stored; getCount and getFile read the enclosing activity's imageFiles.
         */
        public FileGridAdapter(Context context, List<File> mDatas, int itemLayoutId, String dirPath) {
            this.dirPath = dirPath;
            this.context = context;
            inflater = LayoutInflater.from(this.context);
            this.layoutRes = itemLayoutId;
        }

        @Override
        public int getCount() {
            return imageFiles.size();
        }

        @Override
        public Object getItem(int position) {
            return getFile(position);
        }

        public File getFile(int position) {
            return imageFiles.get(position);
        }

        PicSelActivity getActivity() {
            return PicSelActivity.this;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Convert views are recycled, so both images are reset to the placeholder and
            // unselected mark before the real image is requested.
            final ViewHolder viewHolder = getViewHolder(position, convertView, parent);
            final File file = getFile(position);
            viewHolder.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
            viewHolder.setImageResource(R.id.id_item_select, R.drawable.picture_unselected);

            viewHolder.setImageByUrl(R.id.id_item_image, file.getPath());

            final ImageView mImageView = (ImageView) viewHolder.getView(R.id.id_item_image);
            final ImageView mSelect = (ImageView) viewHolder.getView(R.id.id_item_select);

            // Clearing the filter first undoes a dim left on a recycled cell that last showed a
            // selected image.
            mImageView.setColorFilter(null);
            //设置ImageView的点击事件
            mImageView.setOnClickListener(new ImageItemClickListener(this, file, mSelect, mImageView));

            // Selected cells get the checked mark and a semi-transparent black overlay.
            if (selectedPaths.contains(file.getPath())) {
                mSelect.setImageResource(R.drawable.pictures_selected);
                mImageView.setColorFilter(Color.parseColor("#77000000"));
            }

            return viewHolder.getConvertView();
        }

        private ViewHolder getViewHolder(int position, View convertView,
                                         ViewGroup parent) {
            return ViewHolder.get(context, convertView, parent,
                    layoutRes, position);
        }
    }


    /**
     * 初始化底部布局
     */
    private void initBottomClick() {
        bottomLayout.setOnClickListener(new DirPopupClickListener(PicSelActivity.this));
    }

    @Override
    public void onDirSelected(ImageDirectory directory) {
        // The popup's directory path replaces currentDir, so later listings use the chosen folder.
        currentDir = new File(directory.getDir());

        File[] files = currentDir.listFiles(new ImageFileFilter(this));
        Arrays.sort(files, new DirFileTimeComparator(this));

        imageFiles = Arrays.asList(files);

        imageAdapter = new FileGridAdapter(getApplicationContext(), imageFiles,
                R.layout.grid_item, currentDir.getAbsolutePath());

        gridView.setAdapter(imageAdapter);

        tvTotalCount.setText(directory.getCount() + "张");
        tvChooseDir.setText(directory.getName());
        // Dismissing fires PopupDismissListener, which restores the window's opacity.
        dirPopupWindow.dismiss();
    }

    @Override
    protected void onDestroy() {
        // ImageLoader is released both here and in onStop, so leaving the screen and destroying it
        // each free the loader.
        ImageLoader.getInstance().release();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        ImageLoader.getInstance().release();
        super.onStop();
    }

}
