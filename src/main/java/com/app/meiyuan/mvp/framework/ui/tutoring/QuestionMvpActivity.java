/*
 * Shows one curriculum question. It reads a coach id from the launching intent, fetches the
 * question through CurriculumModel, then fills a text view and an image grid whose height is set
 * by hand. The fetched text and image list are kept in fields that setViews, the grid adapter and
 * the click handler all read, so setViews runs only after onNext has stored them. Tapping a grid
 * cell opens a pager screen with every image's N and T urls and the tapped position.
 */
package com.app.meiyuan.mvp.framework.ui.tutoring;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.framework.model.CurriculumModel;
import com.app.meiyuan.mvp.pojo.CurriculumQuestionEntity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.gongyong.FindImagePagerActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class QuestionMvpActivity extends BaseActivity {
    @BindView(R.id.app_bar_menu_title)
    TextView titleView;
    @BindView(R.id.curriculum_question_content_tv)
    TextView contentTv;
    @BindView(R.id.curriculum_question_img_gv)
    GridView imgGv;

    //获取数据
    String coachId = "";
    private String content;
    /**
     * Set by onNext and may stay null; the grid then gets zero rows and the adapter reports zero
     * items.
     */
    private List<CurriculumQuestionEntity.DataBean.SourceImgPicsBean> imgList;

    //适配器用到的数据
    int imgWidth = 0;   //图片宽度


    @Override
    protected int setContentLayout() {
        return R.layout.activity_curriculum_question;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        titleView.setText("问题描述");
        // Null if the extra is absent; it is passed unchanged to the request.
        coachId = getIntent().getStringExtra("curriculum_question_coach_id");
        getData();
    }

    //加载数据
    private void getData() {
        // Views are filled only when a non-null response has errno 0. onError shows a short message
        // and then calls the empty onCompleted.
        new CurriculumModel().getCurriculumData(coachId).subscribe(new Subscriber<CurriculumQuestionEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(QuestionMvpActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                onCompleted();
            }

            @Override
            public void onNext(CurriculumQuestionEntity curriculumQuestionEntity) {
                if (null != curriculumQuestionEntity) {
                    if (curriculumQuestionEntity.getErrno() == 0) {
                        content = curriculumQuestionEntity.getData().getContent();
                        imgList = curriculumQuestionEntity.getData().getSource_img_pics();
                        setViews();
                    }
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    private void setViews() {
        contentTv.setText(content);

        //动态计算GridView的高度
        //获取屏幕的宽度，并计算出每一个item的宽度
        imgWidth = (AppUtils.ScreenUtil.getScreenWidth(this) - AppUtils.ScreenUtil.dp2px(16) * 5) / 4;
        // Each row is one cell plus 32dp of spacing; with the numbers above, 210 + 96 = 306px.
        int height = imgWidth+ AppUtils.ScreenUtil.dp2px(32);
        int num = imgList != null ? imgList.size() : 0;
        // Rounded-up division: 0 images give 0 rows, 3 give 1, 4 give 1, 5 give 2.
        int hang = (num + 3) / 4;    //图片的    行数
        int gvHeight = hang * height;
        // A fixed layout height makes the grid exactly as tall as its rows, so all of them are
        // laid out at once; five images give 2 * 306 = 612px.
        imgGv.getLayoutParams().height = gvHeight;
        imgGv.setAdapter(new ImageAdapter());

        imgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both url lists are rebuilt on every tap in imgList order, so the tapped position
                // indexes the same image in each list.
                ArrayList<String> nUrls = new ArrayList<>(imgList.size());
                ArrayList<String> tUrls = new ArrayList<>(imgList.size());
                for (CurriculumQuestionEntity.DataBean.SourceImgPicsBean bean : imgList) {
                    String nUrl = bean.getImg().getN().getUrl();
                    String tUrl = bean.getImg().getT().getUrl();
                    nUrls.add(nUrl);
                    tUrls.add(tUrl);
                }

                Intent intent = new Intent(QuestionMvpActivity.this,
                        FindImagePagerActivity.class);
                intent.putExtra("data_n_image", nUrls);
                intent.putExtra("data_s_image", tUrls);
                // The pager uses this index to open on the tapped image.
                intent.putExtra("index_image", position);

                startActivity(intent);
            }
        });
    }


    @OnClick({R.id.app_bar_menu_back})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.app_bar_menu_back:
                onKeyBack();
                break;
        }
    }

    //适配器----------------------------------------
    class ImageAdapter extends BaseAdapter {
        /**
         * The adapter reads imgList directly, so a null list counts as zero cells.
         */
        @Override
        public int getCount() {
            return imgList != null ? imgList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the bean; nothing here reads it.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView iv = new ImageView(QuestionMvpActivity.this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Square cell of imgWidth on each side, which is the row height used in setViews minus
            // its 32dp spacing.
            iv.setLayoutParams(new ViewGroup.LayoutParams(imgWidth, imgWidth));
            Glide.with(QuestionMvpActivity.this).load(imgList.get(position).getImg().getT().getUrl()).into(iv);
            return iv;
        }
    }

}
