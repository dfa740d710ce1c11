/*
 * Lists user names in a ListView, each with a follow button, or a followed label when the user's
 * id is already in the followed-id list. nameArrays and arr_user_ids are parallel, so index n of
 * both describes the same row. Tapping follow posts the current user id, token and target id to
 * the server. On status 1 the row switches to the followed label, the id joins the shared followed
 * list, the list is redrawn, and a confirmation dialog opens whose button starts MainActivity.
 */
package com.example.have_scheduler.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckUser_Adapter extends BaseAdapter {

    private final Context context;
    /**
     * The row count comes from this list, so arr_user_ids must have at least as many entries or
     * getView throws IndexOutOfBoundsException.
     */
    private List<String> nameArrays;
    private List<String> arr_user_ids;
    private String userid;
    private String usertoken;

    /**
     * Overwritten on every getView call, so it only refers to the holder of the row bound last;
     * click handlers therefore use their own final copy.
     */
    private ViewHolder viewHolder;
    /**
     * This is the caller's list itself, and follow successes add to it, so the caller sees the new
     * ids too.
     */
    private ArrayList<String> arrayIdGuans;//关注的ArrayList集合

    public CheckUser_Adapter(Context context, List<String> nameArrays,
                             List<String> arr_user_ids,String userid,
                             String usertoken,ArrayList<String> arrayIdGuan) {
        this.context = context;
        this.nameArrays = nameArrays;
        this.arr_user_ids = arr_user_ids;
        this.userid = userid;
        this.usertoken = usertoken;
        this.arrayIdGuans = arrayIdGuan;
    }

    @Override
    public int getCount() {
        return  nameArrays.size();
    }

    @Override
    public Object getItem(int position) {
        return nameArrays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class  ViewHolder{
        TextView tet_checkuser;
        Button btn_addG;//关注
        TextView tet_interasarOk;//关注成功
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.search_list_item,null);
            viewHolder = new ViewHolder();
            viewHolder.tet_checkuser = (TextView) convertView.findViewById(R.id.search_item_title);

            viewHolder.btn_addG = (Button) convertView.findViewById(R.id.btn_NoGuan);
            viewHolder.tet_interasarOk = (TextView) convertView.findViewById(R.id.tet_alredG);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
            Log.i("jinxiaomi", "如果大哥上发送到发送到");
        }
        Log.i("jinxiaomi", "小米");
        // A reused view starts with the follow button; a match switches it to the followed state.
        viewHolder.btn_addG.setVisibility(View.VISIBLE);
        viewHolder.tet_interasarOk.setVisibility(View.GONE);
        // A linear scan over the followed ids, where any match flips the row to the followed
        // state. Duplicate ids do no harm, since each match sets the same visibility.
        for (int i = 0; i < arrayIdGuans.size(); i++) {
            if (arr_user_ids.get(position).equals(arrayIdGuans.get(i))) {
                Log.i("panduanyoumeiyou", "++++++ "+arr_user_ids);
                Log.i("panduanyoumeiyou", "------ "+arrayIdGuans);
                viewHolder.btn_addG.setVisibility(View.GONE);
                viewHolder.tet_interasarOk.setVisibility(View.VISIBLE);
            }
        }

        viewHolder.tet_checkuser.setText(nameArrays.get(position));

        //点击的这一行
        final ViewHolder holder = viewHolder;
        viewHolder.btn_addG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id and name are read at click time, using the position this view was last
                // bound to.
                final String ids = arr_user_ids.get(position);
                String name = nameArrays.get(position);
                interesarUser(ids,name,holder);
            }
        });
        return convertView;

    }

    private void  interesarUser(final String ids, final String name, final ViewHolder holder) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userid);
        params.put("id", ids);
        params.put("user_token", usertoken);
        Log.i("sflidgFan","intere--- "+params.keySet());
        // The URL is three strings joined with no separator. A failed request is only logged, and
        // the button stays visible so the user can tap again.
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING
                + Jobsion.ADD_INTERESAR).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("WROOY", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                Log.i("reposeMyCHEK","onResponse: "+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // A missing status or info throws JSONException, which is logged and leaves
                    // the row unchanged.
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    try {
                        // info is URL-decoded only for the log; the toast on failure shows it as
                        // received.
                        Log.i("statusAddUf", "status: "+status+"---"+URLDecoder.decode(info, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (status == 1) {
                        //关注成功
                        holder.btn_addG.setVisibility(View.GONE);
                        holder.tet_interasarOk.setVisibility(View.VISIBLE);
                        // Kept, and the rows bound again, so the followed row stays so and a
                        // holder reused meanwhile by another row is set back.
                        arrayIdGuans.add(ids);
                        notifyDataSetChanged();
                        interasarVerctory(name);
                    } else {
                        mToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void mToast(String meg){
        Toast.makeText(context, meg, Toast.LENGTH_SHORT).show();
    }

    private void interasarVerctory(String name) {

        // show() is called before setContentView on the dialog's window, so the custom layout
        // replaces the default content, and findViewById on the window then finds its views.
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        alertDialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window interact with the soft input
        // method.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setContentView(R.layout.interasar_ok);
        TextView tet_gs = (TextView) alertDialog.getWindow().findViewById(R.id.guanz);
        tet_gs.setText("关注\u201C"+name+"\u201D的档期成功");

        alertDialog.getWindow().findViewById(R.id.I_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(context, MainActivity.class);
                context.startActivity(intent);
                alertDialog.dismiss();
            }
        });
    }
}
