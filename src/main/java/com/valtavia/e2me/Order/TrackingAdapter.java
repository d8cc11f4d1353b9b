/*
 * Shows an order's tracking steps in a RecyclerView, one row per RDTrackingState, taken straight
 * from the order's tracking list. Each bind colours a row as done or pending by whether its time
 * is set. While the order is on route, the On Route row also gets a driver progress bar with an
 * eta. Cash rows are hidden from viewers who are neither the order's store nor a driver, and a
 * light or dark palette is applied. Row taps pass through the holder to an optional listener that
 * receives the adapter position.
 */
package com.valtavia.e2me.Order;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.R;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.models.RDUser;
import com.valtavia.e2me.models.RDUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.List;

/**
 * mUploads is the same list object as order.tracking, so steps changed by RDTrackingState's static
 * methods appear here once the adapter is notified.
 */
public class TrackingAdapter extends RecyclerView.Adapter<TrackingAdapter.TrackingViewHolder> implements OnMapReadyCallback {
    private Context mContext;
    private boolean first = true;
    public List<RDTrackingState> mUploads;
    private OnItemClickListener mListener;
    public RDOrder order;
    /**
     * Chooses the palette in the later half of onBindViewHolder; after changing it, call
     * changeTheme so existing rows are rebound.
     */
    public boolean isLightTheme;
    private View mapView;
    /**
     * A null order leaves both order and mUploads null, so getItemCount reports 0 and no row is
     * bound.
     */
    public TrackingAdapter(Context context, RDOrder order){
        mContext = context;
        if(order!= null){
            this.order = order;
            mUploads = this.order.tracking;
        }
    }

    @Override
    public TrackingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View prView = mInflater.inflate(R.layout.tracking_state_layout, parent, false);
        return new TrackingViewHolder(prView);
    }

    @Override
    public void onBindViewHolder(TrackingViewHolder holder, final int position) {
        if(mUploads!= null) {
            RDTrackingState uploadCurrent = mUploads.get(position);
            System.out.println("uploadCurrent name++=> " + uploadCurrent.title);
            holder.title.setText(uploadCurrent.title);
            holder.title.setMaxLines(1);
            // message2 shows only when it is non-empty. Because holders are recycled, the explicit
            // GONE and empty text are needed to clear text left by a previous row.
            if(uploadCurrent.message2!= null &&uploadCurrent.message2.length() > 0 ) {
                holder.message2.setVisibility(View.VISIBLE);
                holder.message2.setText(uploadCurrent.message2);
            }else{
                holder.message2.setVisibility(View.GONE);
                holder.message2.setText("");
            }
            if(uploadCurrent.message2== null){
                holder.message2.setVisibility(View.GONE);
                holder.message2.setText("");
            }
            if(uploadCurrent.message!= null) {
                holder.message.setText(uploadCurrent.message);
                holder.message.setMaxLines(1);
            } else {
                holder.message.setText("");
            }
            // Stamped steps show their time and pin. Pending ones hide the pin and make the time
            // INVISIBLE, so the time column keeps its space.
            if (uploadCurrent.time != null ) {
                holder.time.setText(uploadCurrent.time);

                holder.message.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.title.setTextColor(mContext.getResources().getColor(R.color.white));

                holder.pinV.setVisibility(View.VISIBLE);
                holder.message.setVisibility(View.VISIBLE);
                holder.time.setVisibility(View.VISIBLE);

            } else {
                holder.message.setTextColor(mContext.getResources().getColor(R.color.gray));
                holder.title.setTextColor(mContext.getResources().getColor(R.color.gray));
                holder.pinV.setVisibility(View.GONE);
                holder.time.setVisibility(View.INVISIBLE);
                holder.time.setText("");
            }

            System.out.println("holder.title.getText(): "+holder.title.getText()+" status: "+this.order.orderStatus);
            // The progress row appears only on the On Route step, only while the order status is
            // On Route, and only when RDUtils finds driver distance in trackingLatLongs. Otherwise
            // it is hidden, which also resets recycled holders.
            if (holder.title.getText().equals("On Route") && this.order.orderStatus.equals("On Route")) {


                if(RDUtils.checkIfDriverHasDstance(this.order.trackingLatLongs)){
                    holder.tracking_route_row.setVisibility(View.VISIBLE);
                    Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    Point screenSize = new Point();
                    display.getSize(screenSize);
                    float dm = mContext.getResources().getDisplayMetrics().density;
                    // RDOrder supplies both the progress percentage and the eta in minutes, shown
                    // as "eta: N min.".
                    double progressPercent = RDOrder.plotUIDistance(this.order);
                    int driverRouteEta=RDOrder.driverRouteEta(this.order);
                    holder.eta.setText("eta: "+driverRouteEta+" min.");
                    // Route line length is the driver's progress as a share of 180dp
                    float b = 180*dm;
                    // progressPercent is used as a percentage of the 180dp bar. At density 2 and
                    // progressPercent 50, b = 360 and startDot = 180 px. Under 20 px the bike icon
                    // is hidden.
                    int startDot = (int)((b*progressPercent)/100);
                    if(startDot < 20){
                        holder.bikeV.setVisibility(View.INVISIBLE);
                    }else {
                        holder.bikeV.setVisibility(View.VISIBLE);
                    }
                    // The line starts 100dp in, the bike sits at its end, and the eta label sits
                    // 20dp left of the bike. At density 2 with startDot 180, the bike's margin is
                    // 200 + 180 = 380 px and the eta's is 380 - 40 = 340 px.
                    int startPos = (int)(100*dm);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.route_line.getLayoutParams();
                    // The route line's width is set in pixels to startDot, so zero progress gives
                    // an empty line.
                    params.width = startDot;
                    holder.route_line.setLayoutParams(params);
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.bikeV.getLayoutParams();
                    params1.leftMargin = startPos + params.width;
                    startPos = params1.leftMargin;
                    holder.bikeV.setLayoutParams(params1);
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.eta.getLayoutParams();
                    params2.leftMargin = (int) (startPos - 20*dm);
                    holder.eta.setLayoutParams(params2);
                }else{
                    holder.tracking_route_row.setVisibility(View.GONE);

                }
            } else {
                holder.tracking_route_row.setVisibility(View.GONE);
            }
            // The stored user is read from RDFileManager on every bind to decide which rows this
            // viewer sees.
            RDUser user = RDFileManager.getInstance().readUser(mContext);
            // Cash rows are only shown to the order's store and to drivers
            if((user.storeKey!= null && user.storeKey.equals(order.storeKey))|| user.driverKey!= null ||user.driverBTeamKey!= null ||user.driverCTeamKey!= null ){
                // These settings override the earlier message2 GONE, so message2 becomes VISIBLE
                // even when it is empty.
                holder.title.setVisibility(View.VISIBLE);
                holder.message.setVisibility(View.VISIBLE);
                holder.message2.setVisibility(View.VISIBLE);
                holder.pinV.setVisibility(uploadCurrent.time != null ? View.VISIBLE : View.GONE);
                holder.time.setVisibility(uploadCurrent.time != null ? View.VISIBLE : View.INVISIBLE);
            }else{
                if (uploadCurrent.title.equals("Cash Payed") || uploadCurrent.title.equals("Cash Payment")) {
                    // Hidden cash rows use INVISIBLE rather than GONE, so they still take up their
                    // height in the list.
                    holder.title.setVisibility(View.INVISIBLE);
                    holder.message.setVisibility(View.INVISIBLE);
                    holder.message2.setVisibility(View.INVISIBLE);
                    holder.pinV.setVisibility(View.GONE);
                    holder.time.setVisibility(View.INVISIBLE);
                }else {
                    holder.title.setVisibility(View.VISIBLE);
                    holder.message.setVisibility(View.VISIBLE);
                    holder.message2.setVisibility(View.VISIBLE);
                    holder.pinV.setVisibility(uploadCurrent.time != null ? View.VISIBLE : View.GONE);
                    holder.time.setVisibility(uploadCurrent.time != null ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }else{
            holder.message2.setVisibility(View.GONE);
            holder.message2.setText("");
        }


        // In light theme done rows are black with a gray message2, a dark blue time and a blue
        // dot. Pending rows use tracking_gray, and the house, bike and shop icons switch to their
        // blue drawables.
        if(isLightTheme) {
            holder.eta.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.route_line.setBackgroundColor(mContext.getResources().getColor(R.color.black));
            holder.route_line2.setBackgroundColor(mContext.getResources().getColor(R.color.black));
            holder.vertical_line_route.setBackgroundColor(mContext.getResources().getColor(R.color.black));

            if (mUploads.get(position).time != null ) {
                holder.message.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.message2.setTextColor(mContext.getResources().getColor(R.color.gray));
                holder.title.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.time.setTextColor(mContext.getResources().getColor(R.color.dark_blue));

                holder.pinV.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tracking_dot_blue));
                holder.vertical_line.setBackgroundColor(mContext.getResources().getColor(R.color.black));

            } else {
                holder.message.setTextColor(mContext.getResources().getColor(R.color.tracking_gray));
                holder.message2.setTextColor(mContext.getResources().getColor(R.color.tracking_gray));
                holder.title.setTextColor(mContext.getResources().getColor(R.color.tracking_gray));
                holder.time.setTextColor(mContext.getResources().getColor(R.color.tracking_gray));

                holder.pinV.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tracking_dot_gray));
                holder.vertical_line.setBackgroundColor(mContext.getResources().getColor(R.color.tracking_gray));
            }
            holder.house.setBackground(ContextCompat.getDrawable(mContext, R.drawable.house_blue));
            holder.bikeV.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bike_blue));
            holder.storeV.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shop_blue));
        }else{
            // Dark theme uses white for done rows, gray for pending ones and the white line
            // drawables for the dot and icons.
            holder.eta.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.route_line.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.route_line2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.vertical_line_route.setBackgroundColor(mContext.getResources().getColor(R.color.white));

            if (mUploads.get(position).time != null) {
                holder.message.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.message2.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.title.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.time.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                holder.message.setTextColor(mContext.getResources().getColor(R.color.gray));
                holder.message2.setTextColor(mContext.getResources().getColor(R.color.gray));
                holder.title.setTextColor(mContext.getResources().getColor(R.color.gray));
                holder.time.setTextColor(mContext.getResources().getColor(R.color.gray));
            }
            holder.vertical_line.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.pinV.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tracking_dot));
            holder.house.setBackground(ContextCompat.getDrawable(mContext, R.drawable.hous));
            holder.bikeV.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bike));
            holder.storeV.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shop));
        }
        // Outcome rows are turned red last so no theme colour overrides them. The message shows
        // the order's declinedReason instead of the step's own text when a reason exists.
        if (holder.title.getText().equals("Order Declined") || holder.title.getText().equals("Order Rejected") || holder.title.getText().equals("Order Cancelled")) {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.message.setTextColor(mContext.getResources().getColor(R.color.red));
            if(order!= null &&order.declinedReason!= null){
                holder.message.setText(order.declinedReason);
            }
        }
    }

    /**
     * Rebinds every row so a changed isLightTheme takes effect.
     */
    public void changeTheme(){
        notifyDataSetChanged();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

    }

    /**
     * Looks up the row's views once per holder and forwards row taps to the adapter's listener.
     */
    public class TrackingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView title,time,message,message2,eta;
        public View route_line,route_line2,vertical_line,vertical_line_route,bikeV, storeV, house, tracking_route_row;
        public ImageView pinV;

        public TrackingViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.label);
            message = itemView.findViewById(R.id.message);
            message2 = itemView.findViewById(R.id.message2);
            eta = itemView.findViewById(R.id.eta);
            time = itemView.findViewById(R.id.time);
            pinV = itemView.findViewById(R.id.pinV);
            tracking_route_row = itemView.findViewById(R.id.tracking_route_row);
            route_line = itemView.findViewById(R.id.route_line);
            route_line2 = itemView.findViewById(R.id.route_line2);
            vertical_line = itemView.findViewById(R.id.vertical_line);
            vertical_line_route = itemView.findViewById(R.id.vertical_line_route);
            bikeV = itemView.findViewById(R.id.bikeV);
            storeV = itemView.findViewById(R.id.storeV);
            house = itemView.findViewById(R.id.houseV);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap does nothing without a listener. A holder whose adapter position is
            // NO_POSITION, as while it is being removed, reports nothing either.
            if (mListener != null) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(position);
                }
            }
        }

    }

    /**
     * Callback that receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {

        public void onItemClick(int position);

    }

    /**
     * Only one listener is kept; setting a new one replaces the old.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if( mUploads == null){
            return 0;
        }else {
            return mUploads.size();
        }
    }

}
