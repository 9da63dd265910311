/*
 * Binds a list of RoomBean entries into a RecyclerView, inflating a landscape or portrait item
 * layout chosen once by isLand. Each bind gives the card a random background from imgIds, course
 * and teacher text from the bean's nested entities, a RoomClickListener that opens the password
 * screen, and the shared focus listener. The adapter keeps the caller's list reference and reads
 * it on every count and bind.
 */
package com.renrator.omo.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrator.omo.R;
import com.renrator.omo.bean.RoomBean;

import java.util.List;
import java.util.Random;

public class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.MVViewHolder>{
    /**
     * Package-visible so RoomClickListener can start the next activity from it.
     */
    Context ctx;
    private List<RoomBean> mList;
    /**
     * onBindViewHolder picks among the first five entries, so this array needs at least five
     * drawables.
     */
    private int[] imgIds;
    private int screenWidth;
    private int screenHeight;
    /**
     * Selects the item layout and whether rows get a fixed third-of-screen height.
     */
    private boolean isLand;

    private View.OnFocusChangeListener mOnFocusChangeListener;
    public RoomAdapter(Context ctx, List<RoomBean> mList, int[] imgIds,int screenWidth, int screenHeight,boolean isLand,
                       View.OnFocusChangeListener mOnFocusChangeListener) {
        this.ctx = ctx;
        this.mList = mList;
        this.imgIds = imgIds;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.isLand = isLand;
        this.mOnFocusChangeListener = mOnFocusChangeListener;
    }


    @Override
    public MVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if(isLand)
            view = LayoutInflater.from(ctx).inflate(R.layout.item_room_hor,null);
        else
            view = LayoutInflater.from(ctx).inflate(R.layout.item_room_ver,null);
        return new MVViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MVViewHolder holder, int position) {
        RoomBean bean = mList.get(position);
        Random r = new Random();

        if(isLand){
            // In landscape each card is a third of the screen height, e.g. a 1080 px screen gives
            // 360 px rows; portrait keeps the layout's own height.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight/3);
            holder.fl_root.setLayoutParams(params);
        }

        // nextInt(5) gives 0 to 4, so the background is re-picked on every bind, including rebinds
        // of the same position.
        holder.fl_root.setBackgroundResource(imgIds[r.nextInt(5)]);
        // For a null entry no text or click listener is set, so a recycled holder keeps what its
        // last binding set.
        if(bean != null) {
            RoomBean.ClassPeriodVOEntity classentity = bean.getClassPeriodVO();
            RoomBean.TeacherBaseInfoVOEntity teacherEntity = bean.getTeacherBaseInfoVO();
            if (classentity != null) {
                holder.coursename.setText("" + classentity.getClassPeriodName());
                holder.coursetime.setText(classentity.getClassDate() + "   " + classentity.getClassTime());
            }
            if (teacherEntity != null) {
                holder.teacher.setText("授课老师：" + teacherEntity.getUserName());
            }
            // Attached even when classentity is null; the listener then returns without
            // navigating.
            holder.fl_root.setOnClickListener(new RoomClickListener(this, classentity, bean));
        }
        // Set on every bind regardless of the bean, so focus handling also covers null entries.
        holder.itemView.setOnFocusChangeListener(mOnFocusChangeListener);
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the four views once per inflated item; these ids must exist in both item layouts.
     */
    class MVViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout fl_root;
        TextView coursename;
        TextView coursetime;
        TextView teacher;
        public MVViewHolder(View itemView) {
            super(itemView);
            fl_root = itemView.findViewById(R.id.fl_root);
            coursename = itemView.findViewById(R.id.tv_coursename);
            coursetime = itemView.findViewById(R.id.tv_coursetime);
            teacher = itemView.findViewById(R.id.tv_teacher);
        }
    }

}
