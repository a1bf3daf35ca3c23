/*
 * Downloads an image on a background thread and decodes it into a Bitmap, taking the first execute
 * argument as the URL and keeping it in imageUrl. Any exception, such as a malformed URL, a
 * network error or no argument, yields null instead of propagating. The stream is closed by
 * try-with-resources before the result is returned.
 */
package com.videogo.reactnative.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.videogo.common.HikAsyncTask;

import java.io.InputStream;
import java.net.URL;

public class GetPictureTask extends HikAsyncTask<String, Void, Bitmap> {
       public String imageUrl;
   
       @Override
       public void onPreExecute() {
           super.onPreExecute();
       }
   
       @Override
       public Bitmap doInBackground(String... params) {
   
           try {
               imageUrl = params[0];
               URL url = new URL(imageUrl);
               try (InputStream in = url.openStream()) {
                   return BitmapFactory.decodeStream(in);
               }
   
           } catch (Exception e) {
               return null;
   
           }
   
       }
   
       @Override
       public void onPostExecute(Bitmap result) {
           super.onPostExecute(result);
       }
   }
