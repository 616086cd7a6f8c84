/*
 * Uploads a file picked from a content Uri as a document. createBody describes it by name, size
 * and mime type. uploadBody streams the Uri's contents into an S3-style POST form built from the
 * MediaUpload passed in. facadeMedia stands in for the file meanwhile, with the local Uri as every
 * URL and zero dimensions.
 */
package com.renlabex.families.android.upload;

import android.content.Context;
import android.net.Uri;

import com.renlabex.families.android.model.MediaUpload;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.request.media.MediaCreateBody;
import com.renlabex.families.android.utility.OkHttpUtils;

import java.io.IOException;
import java.util.Date;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

public final class DocumentAwsUploadable extends BaseAwsUploadable {

    private final String type;
    private final Context context;
    private final String fileName;
    private final long fileSize;
    private final Uri uri;
    private final String mimeType;
    private final Media facadeMedia;
    private final MediaType mediaType;

    public static DocumentAwsUploadable create(
        final Context context,
        final Uri uri,
        final String fileName,
        final long fileSize,
        final String mimeType
    ) {
        return new DocumentAwsUploadable(context, uri, fileName, fileSize, mimeType);
    }

    private DocumentAwsUploadable(
        final Context context,
        final Uri uri,
        final String fileName,
        final long fileSize,
        final String mimeType
    ) {
        super(UUID.randomUUID().toString(), true);
        // Holding the application context rather than the caller's keeps an Activity from staying
        // alive for as long as the upload lives.
        this.context = context.getApplicationContext();
        this.uri = uri;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.mimeType = mimeType;
        this.mediaType = MediaType.parse(mimeType);
        this.type = "document";
        final String uriString = uri.toString();
        // Built once, since documents are not measured: width and height stay 0, every URL points
        // at the local Uri, and the id matches this uploadable's id.
        this.facadeMedia = Media.builder()
            .setId(id())
            .setType("document")
            .setContentType(mimeType)
            .setFileName(fileName)
            .setFileSize(String.valueOf(fileSize))
            .setOriginalWidth(0)
            .setOriginalHeight(0)
            .setOriginalUrl(uriString)
            .setResizedUrl(uriString)
            .setFeatureUrl(uriString)
            .setThumbUrl(uriString)
            .setCreatedAt(new Date())
            .setIsResolved(true)
            .build();
    }

    @Override
    protected MediaCreateBody createBody() throws IOException {
        return MediaCreateBody.createDocument(fileName, fileSize, mimeType, null);
    }

    @Override
    protected MultipartBody uploadBody(final MediaUpload media) {
        // Field names follow S3 browser POST uploads: key is the object path, acl keeps the object
        // private, and success_action_status 201 asks for a 201 response. The file part comes last
        // because S3 ignores form fields after the file; it is built from the Uri and the declared
        // fileSize.
        return new MultipartBody.Builder()
            .addFormDataPart("policy", media.policy)
            .addFormDataPart("key", media.path)
            .addFormDataPart("name", media.path)
            .addFormDataPart("Filename", fileName)
            .addFormDataPart("acl", "private")
            .addFormDataPart("AWSAccessKeyId", media.accessKey)
            .addFormDataPart("signature", media.signature)
            .addFormDataPart("Content-Type", media.contentType)
            .addFormDataPart("success_action_status", "201")
            .addFormDataPart(
                "file",
                null,
                OkHttpUtils.createRequestBody(context, mediaType, uri, fileSize)
            )
            .build();
    }

    /**
     * Nothing to clean up, because the Uri is read in place and no temporary copy is made.
     */
    @Override
    public void delete() {
        // no-op
    }

    @Override
    public Media facadeMedia() {
        return facadeMedia;
    }

}
