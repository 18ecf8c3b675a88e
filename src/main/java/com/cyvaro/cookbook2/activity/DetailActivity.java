/*
 * Shows one recipe's picture, HTML description, ingredient list and numbered steps, and can read
 * any of those three sections aloud with TextToSpeech. onCreate reads the intent extras. If a full
 * recipe object came with them, it is drawn at once; otherwise CookbookModel fetches the recipe by
 * id, and onSuccess parses the JSON and then draws it. show() fills the layout and also builds the
 * text kept in content, materialStringBuilder and processStringBuilder, which onClick later
 * speaks. The favorite button stores a Favorite row through LitePal once detailCookbook is set,
 * and onDestroy stops and shuts down the speech engine created in onCreate.
 */
package com.cyvaro.cookbook2.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cyvaro.cookbook2.R;
import com.cyvaro.cookbook2.base.BaseActivity;
import com.cyvaro.cookbook2.bean.Cookbook;
import com.cyvaro.cookbook2.bean.Favorite;
import com.cyvaro.cookbook2.callback.NetCallback;
import com.cyvaro.cookbook2.model.CookbookModel;
import com.cyvaro.cookbook2.ui.AppTitle;
import com.cyvaro.cookbook2.utils.JsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.litepal.LitePal;
import org.raphets.roundimageview.RoundImageView;

public class DetailActivity extends BaseActivity implements View.OnClickListener, NetCallback {
    private static final String TAG = "DetailActivity";
    /**
     * Null when the intent carried only an id; it is then filled by onSuccess. Both show() and
     * favoriteCookbook read it.
     */
    private Cookbook.DetailCookbook detailCookbook;//菜谱详情
    private String title = "";//标题
    private RoundImageView roundIv;//菜谱介绍图片
    private AppTitle appTitle;
    private LinearLayout contentLayout, materialLayout, processLayout;//容器布局
    /**
     * Holds the Spanned result of parsing the HTML description. It is set in show() and spoken as
     * is by onClick.
     */
    private CharSequence content = "";//文字转语音的内容
    /**
     * Ingredient names and amounts are appended with no separator, so name "salt" with amount "5g"
     * gives "salt5g". show() appends without clearing, so every call adds to it.
     */
    private StringBuilder materialStringBuilder = new StringBuilder();//文字转语音的内容
    private StringBuilder processStringBuilder = new StringBuilder();//文字转语音的内容
    private TextView contentTextView,//菜品介绍的文字
            contentTitle, materialTitle, processTitle;//其他标题
    private ImageView ttsContent, ttsMaterial, ttsProcess;//文字转语音
    /**
     * Used only when no detailCookbook was passed; 1 is used if the extra is missing.
     */
    private int cookbookId;//获取菜谱数据的关键字
    private TextToSpeech textToSpeech;
    /**
     * Becomes true only in the init callback, which can arrive after the screen is shown; until
     * then onClick plays nothing.
     */
    private boolean textToSpeechIsInit;//文字转语音是否初始化

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        //接收上一个Activity传递过来的数据
        getIntentData();
        //初始化views
        initViews();
        //文字转语音初始化
        initTextToSpeech();
        // The favorites list in MainActivity sends only cookbookId and title, so this branch is
        // taken when the screen is opened from there.
        if (detailCookbook == null) {
            //如果上一个Activity收藏列表中传递过来的数据，则调用网络获取数据
            //因为它不包含完整地数据
            CookbookModel cookbookModel = new CookbookModel();
            // This activity is passed both as the context and as the NetCallback, so the reply
            // comes back to onSuccess or onFail below.
            cookbookModel.getCookbookDataByCookbookId(this, String.valueOf(cookbookId), this);
        } else {
            //如果完整地接收到上一个Activity传递过来的数据则直接用
            show();
            // The recipe name replaces any title extra before setAppTitle runs; on the network
            // path the title from the intent is kept, because onSuccess does not change it.
            title = detailCookbook.getName();
        }
        // Runs on both paths. The favorite click is wired here even while detailCookbook is still
        // null; favoriteCookbook then does nothing.
        setAppTitle();
    }

    /**
     * 接收上一个Activity传递过来的数据
     */
    private void getIntentData() {
        // getParcelableExtra returns null when the extra is absent, which selects the network path
        // in onCreate.
        detailCookbook = getIntent().getParcelableExtra("detailCookbook");
        title = getIntent().getStringExtra("title");
        cookbookId = getIntent().getIntExtra("cookbookId", 1);
    }

    /**
     * 设置自定义标题
     */
    private void setAppTitle() {
        appTitle.setTitle(title);
        appTitle.setFavoriteOnClick(this);
    }

    /**
     * 初始化文字转语音
     */
    private void initTextToSpeech() {
        // The engine binds asynchronously, so speech is not usable right after construction.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Any other status leaves the flag false, so the three speech buttons stay silent
                // for the life of the screen.
                if (status == TextToSpeech.SUCCESS) {
                    //标记文字转语音初始化成功
                    textToSpeechIsInit = true;
                }
            }
        });
    }

    /**
     * 显示界面内容
     */
    private void show() {
        //获取屏幕宽度
        Point pt = getPoint();
        // One params object sizes the header image and also every step image below, so all of them
        // get the same width and height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //宽度设置为屏幕宽度-32dp
        layoutParams.width = pt.x - dip2px(32);
        //按4:3的宽高比例动态调整RoundImageView高度
        layoutParams.height = ((pt.x - dip2px(32)) / 4) * 3;
        roundIv.setLayoutParams(layoutParams);
        //加载菜谱介绍图片
        Glide.with(this)
                .load(detailCookbook.getPic())
                .placeholder(R.drawable.ic_image)
                .error(R.drawable.ic_image)
                .into(roundIv);
        contentTitle.setText(getString(R.string.explain));
        ttsContent.setImageResource(R.drawable.ic_hearing);
        ttsContent.setOnClickListener(this);
        //以html的形式解析返回的content字段，并把它显示在界面上
        content = Html.fromHtml(detailCookbook.getContent());
        contentTextView.setText(content);
        //设置菜谱其他标题
        materialTitle.setText(getString(R.string.material));
        ttsMaterial.setImageResource(R.drawable.ic_hearing);
        ttsMaterial.setOnClickListener(this);
        //添加菜谱食材列表
        ArrayList<Cookbook.Material> materials = detailCookbook.getMaterial();
        for (Cookbook.Material material : materials) {
            String mname = material.getMname();
            String amount = material.getAmount();
            // This is filled in the same loop that builds the rows, so the spoken order matches
            // the order shown on screen.
            materialStringBuilder.append(mname).append(amount);
            //用FrameLayout方式加载出来的View可以设置LayoutParams
            View materialView = LayoutInflater.from(this).inflate(R.layout.detail_material,
                    new FrameLayout(this), false);
            TextView nameView = materialView.findViewById(R.id.material_name);
            TextView amountView = materialView.findViewById(R.id.amount);
            nameView.setText(mname);
            amountView.setText(amount);
            materialLayout.addView(materialView);
        }
        //设置菜谱其他标题
        processTitle.setText(getString(R.string.practice));
        ttsProcess.setImageResource(R.drawable.ic_hearing);
        ttsProcess.setOnClickListener(this);
        //添加菜谱制作流程
        ArrayList<Cookbook.Process> processes = detailCookbook.getProcess();
        // An index loop is used because the step number shown is i + 1, so the first step is
        // labelled "1".
        for (int i = 0; i < processes.size(); i++) {
            Cookbook.Process step = processes.get(i);
            String pcontent = step.getPcontent();
            String img = step.getPic();
            Spanned process = Html.fromHtml(pcontent);
            // Appending a Spanned to a StringBuilder copies only its characters, and steps are
            // joined with no separator.
            processStringBuilder.append(process);
            //用FrameLayout方式加载出来的View可以设置LayoutParams
            View processView = LayoutInflater.from(this).inflate(R.layout.detail_process, new FrameLayout(this), false);
            TextView textView = processView.findViewById(R.id.process);
            RoundImageView roundImageView = processView.findViewById(R.id.round_image_view);
            textView.setText(getString(R.string.process, "" + (i + 1), process));
            // This reuses the header's params, so each step image is as wide as the screen minus
            // 32dp with a 4:3 height.
            roundImageView.setLayoutParams(layoutParams);
            // Unlike the header image, no placeholder is set here, so the image area stays blank
            // until loading succeeds or the error icon is shown.
            Glide.with(this)
                    .load(img)
                    .error(R.drawable.ic_image)
                    .into(roundImageView);
            processLayout.addView(processView);
        }
    }

    /**
     * 获取屏幕尺寸，返回一个Point类
     *
     * @return 点
     */
    private Point getPoint() {
        Point pt = new Point();
        // The size is written into pt in pixels; only pt.x is used by show().
        getWindowManager().getDefaultDisplay().getSize(pt);
        return pt;
    }

    private void initViews() {
        roundIv = findViewById(R.id.round_iv);
        contentLayout = findViewById(R.id.content);
        materialLayout = findViewById(R.id.material);
        processLayout = findViewById(R.id.process);
        appTitle = findViewById(R.id.app_title);
        contentTextView = findViewById(R.id.content_text_view);
        contentTitle = findViewById(R.id.content_title);
        materialTitle = findViewById(R.id.material_title);
        processTitle = findViewById(R.id.process_title);
        ttsContent = findViewById(R.id.tts_content);
        ttsMaterial = findViewById(R.id.tts_material);
        ttsProcess = findViewById(R.id.tts_process);
    }

    @Override
    public void onClick(View v) {
        // Stays empty for the favorite button, so the length check below skips speech for that
        // click.
        CharSequence charSequence = "";
        switch (v.getId()) {
            case R.id.tts_content:
                charSequence = content;
                break;
            case R.id.tts_material:
                int materialLength = materialStringBuilder.length();
                // subSequence over the full length returns a String copy of everything appended so
                // far.
                charSequence = materialStringBuilder.subSequence(0, materialLength);
                break;
            case R.id.tts_process:
                int processLength = processStringBuilder.length();
                charSequence = processStringBuilder.subSequence(0, processLength);
                break;
            case R.id.favorite:
                //收藏菜谱
                favoriteCookbook();
                break;
        }
        //判断文字转语音是否初始化以及是否有内容可以朗读
        if (textToSpeechIsInit && charSequence.length() > 0) {
            // QUEUE_FLUSH drops anything still being spoken, so tapping another section switches
            // speech to it right away.
            textToSpeech.speak(charSequence, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    /**
     * 收藏菜谱
     */
    private void favoriteCookbook() {
        // While the network fetch has not succeeded, detailCookbook is null and a tap on the
        // favorite button has no effect.
        if (detailCookbook != null) {
            int id = detailCookbook.getId();
            String name = detailCookbook.getName();
            String pic = detailCookbook.getPic();
            // Duplicates are matched on the stored recipe id column, not on the Favorite row id.
            boolean exist = LitePal.isExist(Favorite.class, "cookbookid=?", String.valueOf(id));
            //判断是否已收藏过
            if (exist) {
                Toast.makeText(this, "你已收藏过了", Toast.LENGTH_SHORT).show();
            } else {
                Favorite favorite = new Favorite();
                favorite.setCookbookId(id);
                favorite.setName(name);
                favorite.setPic(pic);
                // No row matched the check above, so this inserts a new row. A false result shows
                // no message.
                boolean result = favorite.saveOrUpdate("cookbookid=?", String.valueOf(id));
                if (result) {
                    Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止朗读并释放文字转语音
        textToSpeech.stop();
        textToSpeech.shutdown();
    }

    @Override
    public void onFail(Throwable throwable) {
        // The page stays empty apart from the title; nothing retries the request.
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String body) {
        JsonObject jsonObject = JsonParser.parseString(body).getAsJsonObject();
        JsonElement statusJsonElement = jsonObject.get("status");
        // Only status 0 draws the page; for any other value the reply is ignored and the page
        // stays blank.
        int status = statusJsonElement.getAsInt();
        if (status == 0) {
            JsonElement result = jsonObject.get("result");
            // Only the "result" member is mapped to DetailCookbook, unlike the list screens, which
            // map the whole body to Cookbook.
            detailCookbook = JsonUtil.fromJson(result, Cookbook.DetailCookbook.class);
            show();
        }
    }

    /**
     * 尺寸单位换算
     *
     * @param dpValue 需要换算的dp
     * @return dp转成px的值
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 32dp at density 3.0 gives 96.5,
        // which truncates to 96.
        return (int) (dpValue * scale + 0.5f);
    }
}
