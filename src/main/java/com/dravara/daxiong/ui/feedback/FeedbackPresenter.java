/*
 * Submits user feedback, optionally with images. submitFeedback keeps the raw semicolon-separated
 * local image paths in imageUrls, builds a remote address for each file name, and passes the model
 * to requestFeedback. requestFeedback shows loading, starts one asynchronous object-storage upload
 * per stored path, and sends the feedback request on the io scheduler without waiting for those
 * uploads. It delivers the result to the view on the ui scheduler. requestOssToken fetches a
 * policy string with a blocking HTTP call, and OssCredentialProvider is built around this
 * presenter.
 */
package com.dravara.daxiong.ui.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.qb.daxiong.R;
import com.dravara.common.http.RetrofitHelper;
import com.dravara.common.utils.LogUtils;
import com.dravara.daxiong.data.network.model.request.FeedbackModel;
import com.dravara.daxiong.ui.base.BasePresenter;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedbackPresenter<V extends FeedbackMvpView> extends BasePresenter<V> implements FeedbackMvpPresenter<V> {

    /**
     * Raw paths from the last submitFeedback call, separated by ';'. requestFeedback and
     * uploadImages read this field, so uploads only happen after submitFeedback has set it.
     */
    private String imageUrls;

    public FeedbackPresenter(V mvpView) {
        super(mvpView);
    }

    /**
     * 连接多个图片地址
     */
    private String joinImageUrls(List<String> imageUrlList) {
        // A null or empty list gives "", so the model's imgUrl is then empty.
        if (null == imageUrlList || imageUrlList.size() == 0) return "";
        StringBuilder builder = new StringBuilder();
        for (String url : imageUrlList) {
            builder.append(url);
            // Every url is followed by ';', including the last one. For example, [a, b] gives
            // "a;b;".
            builder.append(";");
        }
        return builder.toString();
    }

    public String getSessionId() {
        return getDataManager().getSessionId();
    }

    /**
     * 上传阿里云
     */
    private void uploadImages() {
        OssCredentialProvider credentialProvider = new OssCredentialProvider(this);
        // String.split drops trailing empty strings, so a value ending in ';' yields no extra
        // entry.
        String[] imageUrls = this.imageUrls.split(";");
        for (int i = 0; i < imageUrls.length; i++) {
            String imageUrl = imageUrls[i];
            String endPoint = RetrofitHelper.resolve("https://oss-cn-hangzhou.aliyuncs.com");
            String bucketname = "example-bucket";
            // Only the text after the last '/' is kept. For example, "/sdcard/pic/x.jpg" gives the
            // key "app/imagetotal/x.jpg", which is the same file name that submitFeedback puts
            // into the remote address.
            final String objectKey = "app/imagetotal/" + imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
            Context appContext = getMvpView().getContext().getApplicationContext();
            OSSClient ossClient = new OSSClient(appContext, endPoint, credentialProvider);
            // The third argument is the local file path whose contents are uploaded under
            // objectKey.
            PutObjectRequest putObjectRequest = new PutObjectRequest(bucketname, objectKey, imageUrl);
            // The upload runs asynchronously, and its outcome is only logged by UploadCallback.
            ossClient.asyncPutObject(putObjectRequest, new UploadCallback(this));
        }

    }

    @Override
    public String requestOssToken(String fileName) {
        // Any failure is logged and the method returns null. This covers encoding, network and
        // JSON errors, and also a missing "data" field, since getString throws in that case.
        try {
            OkHttpClient client = new OkHttpClient.Builder().build();
            //获取OssToken地址
            String url = RetrofitHelper.resolve("https://api.example/app/aliyun/oss/getPolicy?content=" + URLEncoder.encode(fileName, "UTF-8"));
            Request request = new Request.Builder().url(url).build();
            // execute() blocks until the response arrives, so this method must not be called on
            // the main thread.
            ResponseBody body = client.newCall(request).execute().body();
            if (null != body) {
                String json = body.string();
                JSONObject jsonObject = new JSONObject(json);
                return jsonObject.getString("data");
            }

        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        // The result is also null when the response has no body.
        return null;
    }

    /**
     * 提交问题反馈
     *
     * @param feedbackType 问题类型
     * @param content      问题反馈内容
     * @param contact      联系方式
     * @param imageUrls    附加图片地址，以;分隔
     * @param sessionId    会话id
     */
    public void submitFeedback(int feedbackType, String content, String contact, String imageUrls, String sessionId) {
        // This must be stored before requestFeedback runs, because that method decides whether to
        // upload from this field.
        this.imageUrls = imageUrls;
        final FeedbackModel model = new FeedbackModel();
        model.feedbackType = feedbackType;
        model.content = content;
        model.contact = contact;
        model.sessionId = sessionId;
        // A null or empty imageUrls value is copied to imgUrl unchanged, and no remote addresses
        // are built.
        if (!TextUtils.isEmpty(imageUrls)) {
            String[] urls = imageUrls.split(";");
            List<String> imageUrlList = new ArrayList<>();
            for (int i = 0; i < urls.length; i++) {
                // For each path, the file name after the last '/' is appended to the image folder
                // address, and the result is passed through RetrofitHelper.resolveObject.
                final String imageUrl = RetrofitHelper.resolveObject("http://example-bucket.example/app/imagetotal/" + urls[i].substring(urls[i].lastIndexOf("/") + 1));
                imageUrlList.add(imageUrl);
            }
            // The remote addresses are joined with a trailing ';', for example "u1;u2;".
            model.imgUrl = joinImageUrls(imageUrlList);
        } else {
            model.imgUrl = imageUrls;
        }
        requestFeedback(model);
    }

    @Override
    public void requestFeedback(FeedbackModel model) {
        // hideLoading is only called on status 1. Other outcomes go to onErrorStatus or onError
        // instead.
        getMvpView().showLoading();
        if (!TextUtils.isEmpty(imageUrls)) {
            // The uploads start before the request and are independent of it. The request is sent
            // even if an upload later fails.
            uploadImages();
        }
        getCompositeDisposable().add(getDataManager()
                .requestFeedback(model)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // Status 1 means success, and the response data is handed to the view as an
                    // int.
                    if (response.getStatus() == 1) {
                        getMvpView().hideLoading();
                        getMvpView().onRequestFeedback(response.getData());
                    } else {
                        onErrorStatus(response.getStatus());
                    }
                }, throwable -> getMvpView().onError(R.string.network_error_toast)));
    }
}
