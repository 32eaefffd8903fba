/*
 * Loads a list of news items from a remote JSON endpoint and shows them in a single-column
 * RecyclerView. onCreate starts NewsLoadTask, which fetches and parses the JSON on a background
 * thread into newsList. Its onPostExecute then runs on the main thread, builds NewsAdapter over
 * that same list and publishes it to AdHelper.newsItems. RtoNewsShowActivity later reads
 * AdHelper.newsItems by index. NewsAdapter inflates one row per item, loads its image with Glide,
 * and attaches a click listener that carries the row position.
 */
package com.velvirio.rtovehicleinformation.activity;

import app.vehicleinfo.AdHelper;
import app.rto.info.common.NewsItem;
import app.feedback.NewsClickListener;
import app.feedback.NewsImageListener;
import app.rto.info.network.HttpFetcher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.velvirio.rtovehicleinformation.R;

import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RtoNewsActivity extends androidx.appcompat.app.AppCompatActivity {

    public androidx.recyclerview.widget.RecyclerView newsRecyclerView;
    public RtoNewsActivity.NewsAdapter newsAdapter;

    /**
     * Written only in doInBackground and read only after it, in onPostExecute. AsyncTask runs
     * those two steps in that order, so the list needs no lock.
     */
    public ArrayList<NewsItem> newsList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rto_news);

        ImageView imgLeftArrow = findViewById(R.id.img_left_arrow);

        imgLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        newsRecyclerView = findViewById(R.id.rtonewsview);

        // A new task starts on every onCreate, so a recreated activity fetches again into its own
        // fresh, empty list.
        RtoNewsActivity.NewsLoadTask newsLoadTask = new RtoNewsActivity.NewsLoadTask();
        newsLoadTask.execute();
    }

    public class NewsLoadTask extends AsyncTask<Void, Void, Void> {

        public String jsonResponse;


        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        public Void doInBackground(Void... voids) {
            try {

                // java.net.URL does not percent-encode, so spaces in the configured address are
                // encoded by hand. For example, "a b" becomes "a%20b"; other unsafe characters are
                // left unchanged.
                String apiUrl = getString(R.string.newsurl).replaceAll(" ", "%20");
                URL api = new URL(apiUrl);

                jsonResponse = HttpFetcher.fetch(api);




                // An empty response skips parsing, which leaves newsList empty, and the adapter
                // then shows no rows.
                if (!jsonResponse.equalsIgnoreCase("")) {
                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    // Items are collected in a local list and copied into newsList only after the
                    // loop finishes. If any element fails to parse, the exception skips the
                    // addAll, so newsList never holds a partial result.
                    ArrayList<NewsItem> newsItemslist = new ArrayList<>();


                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject newsObject = jsonArray.getJSONObject(i);

                        NewsItem newsItem = new NewsItem();

                        // getString throws JSONException when a key is absent. Keys are
                        // case-sensitive: the headline key is upper-case and the other three are
                        // lower-case.
                        newsItem.headline = newsObject.getString("HEADLINE");
                        newsItem.image = newsObject.getString("image");
                        newsItem.description1 = newsObject.getString("description1");
                        newsItem.description2 = newsObject.getString("description2");
                        newsItemslist.add(newsItem);
                    }
                    newsList.addAll(newsItemslist);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // On any failure, the shared AdHelper progress dialog is dismissed if it is
                // showing.
                if (AdHelper.progressDialog != null && AdHelper.progressDialog.isShowing()) {
                    if (AdHelper.progressDialog != null && AdHelper.progressDialog.isShowing()) {
                        AdHelper.progressDialog.dismiss();
                    }
                }
            }

            return null;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // A span count of 1 makes the grid a plain one-column list.
            newsRecyclerView.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(RtoNewsActivity.this, 1));
            newsAdapter = new RtoNewsActivity.NewsAdapter(RtoNewsActivity.this, newsList);

            Log.e("bbbbb", "onPostExecute: " + newsList);
            // Assigns the same list reference rather than a copy, and RtoNewsShowActivity reads it
            // by position.
            AdHelper.newsItems = newsList;

            newsRecyclerView.setAdapter(newsAdapter);


        }
    }

    public class NewsAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
        public Context context;
        public ArrayList<NewsItem> items;

        public NewsAdapter(Context context, ArrayList<NewsItem> items) {
            this.context = context;
            this.items = items;

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newsitems, parent, false);
            return new RtoNewsActivity.NewsAdapter.NewsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, final int position) {
            final RtoNewsActivity.NewsAdapter.NewsViewHolder viewHolder = (RtoNewsActivity.NewsAdapter.NewsViewHolder) holder;
            // Holders are never recycled, so each bind works on a fresh view and leaves no state
            // from an earlier row.
            viewHolder.setIsRecyclable(false);


            final NewsItem newsItem = items.get(position);
            RequestBuilder requestBuilder = Glide.with(context).load(newsItem.getImage());
            NewsImageListener imageListener = new NewsImageListener(RtoNewsActivity.NewsAdapter.this, viewHolder);
            // Drops any listeners set before adding this one
            requestBuilder.listener(imageListener);
            requestBuilder.into(viewHolder.thumbImage);
            viewHolder.titleText.setText(newsItem.getHeadline());
            // description1 is rendered as HTML; description2 is not shown in the list.
            viewHolder.descriptionText.setText(Html.fromHtml(newsItem.getDescription1()));
            // The position is fixed when the row is bound and passed to the listener together with
            // this adapter.
            viewHolder.thumbImage.setOnClickListener(new NewsClickListener(RtoNewsActivity.NewsAdapter.this,position));

        }

        public class NewsViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
            public ImageView thumbImage;
            public TextView titleText, descriptionText;
            public LinearLayout tabLayout;

            public NewsViewHolder(View itemView) {
                super(itemView);

                thumbImage = itemView.findViewById(R.id.thumb_image);
                titleText = itemView.findViewById(R.id.text_name);
                descriptionText = itemView.findViewById(R.id.description);
                tabLayout = itemView.findViewById(R.id.tabLayout);


            }
        }


    }
}
