// Replacement for com.zcx.helper (not served by any registry): only the members this project calls.
package com.zcx.helper.http;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A form POST of the public fields; multipart, one part per file, when the class has File or List fields. */
public class AsyPostForm<T> extends AsyRequest<T> {
    public AsyPostForm(AsyCallBack<T> callBack) {
        super(callBack);
    }

    @Override
    Request asyBuild(String url, List<Object[]> params) {
        boolean multipart = false;
        for (Field field : getClass().getFields()) {
            multipart |= field.getType() == File.class || List.class.isAssignableFrom(field.getType());
        }
        RequestBody body;
        if (multipart) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Object[] param : params) {
                if (param[1] instanceof File) {
                    File file = (File) param[1];
                    builder.addFormDataPart((String) param[0], file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                } else {
                    builder.addFormDataPart((String) param[0], String.valueOf(param[1]));
                }
            }
            body = builder.build();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            for (Object[] param : params) {
                builder.add((String) param[0], String.valueOf(param[1]));
            }
            body = builder.build();
        }
        return new Request.Builder().url(url).post(body).build();
    }
}
