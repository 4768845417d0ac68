/*
 * Shows the signed-in member's ID card, with a front and a back, built from JSON saved in
 * SharedPreferenceHelper under the login and user-id modules. onCreateView finds the views and
 * wires the gestures. A tap on either side flips the card, and on the front a long press followed
 * by dragging magnifies it around the finger until release. onActivityCreated runs after the views
 * exist and fills in the name, plan, coverage, effective date and expired badge. It also encodes
 * the member TIN number as a QR code shown on both sides.
 */
package com.peltabex.netcare.fragments;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.peltabex.netcare.R;
import com.peltabex.netcare.host.helpers.DateHelper;
import com.peltabex.netcare.host.helpers.SharedPreferenceHelper;
import com.peltabex.netcare.host.helpers.qrcode.QRCodeEncoder;
import com.peltabex.netcare.host.objects.UserIdInfo;
import com.peltabex.netcare.host.objects.UserLoginInfo;
import com.peltabex.netcare.thirdparty.FlipAnimation;

public class MemberFragment extends Fragment {

	private static final String TAG = MemberFragment.class.getSimpleName();
	private TextView tvFragmentMemberInfoMemberName;
	private TextView tvFragmentMemberInfoMemberNumber;
	private TextView tvFragmentMemberInfoMemberPlanName;
	private TextView tvFragmentMemberInfoMemberMedicalCoverage;
	private TextView tvFragmentMemberInfoMemberEffectiveDate;
	private ImageView ivQRCode;
	private ImageView imageViewExpired;
	private RelativeLayout cardContainer;
	private RelativeLayout cardFace;
	private RelativeLayout cardBack;
	private TextView tvMemberFragmentMemberName;


	private ImageView ivQRCode2;
	private ScrollView scrollViewLayoutCard2;
	private TextView tvFragmentMemberInfoMemberNumber2;
	private TextView tvFragmentMemberInfoMemberPlanName2;
	private TextView tvFragmentMemberInfoMemberMedicalCoverage2;


	/**
	 * FlipAnimation takes both sides and plays on their container. When the face is GONE the back
	 * is showing, so the animation is reversed first.
	 */
	private void flipCard() {
		FlipAnimation flipAnimation = new FlipAnimation(cardFace, cardBack);

		if (cardFace.getVisibility() == View.GONE) {
			flipAnimation.reverse();
		}
		cardContainer.startAnimation(flipAnimation);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View memberInfoView = inflater.inflate(R.layout.member_fragment,
				container, false);

		cardContainer = (RelativeLayout) memberInfoView.findViewById(R.id.cardContainer);
		cardFace = (RelativeLayout) memberInfoView.findViewById(R.id.cardFace);

		// Long-clickable is needed for the long-press listener below to be called.
		cardFace.setClickable(true);
		cardFace.setLongClickable(true);

		cardFace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				flipCard();
			}
		});

		cardFace.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				Log.e("TEST", "Long Clicked!");
				// The touch listener is installed only after a long click and removes itself on
				// ACTION_UP or ACTION_CANCEL, so plain drags never zoom. Returning false from
				// onLongClick lets the touch events continue to this listener.
				cardFace.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {


							case MotionEvent.ACTION_UP:
							case MotionEvent.ACTION_CANCEL:
								Log.e("TEST", "ACTION UP");
								// Scale 1 restores normal size when the finger lifts or the
								// gesture is cancelled.
								zoom(v, 1f, 1f,
										new PointF(event.getX(), event.getY()));
								cardFace.setOnTouchListener(null);
								break;

							case MotionEvent.ACTION_MOVE:
								int height = v.getHeight();
								int width = v.getWidth();
								// Zoom follows the finger only while it is at or left of the right
								// edge and at or above the bottom edge. On a view 400 pixels wide,
								// a move at x 450 leaves the last scale and pivot as they were.
								if ((event.getX() <= width) && (event.getY() <= height)) {
									zoom(v, 2.5f, 2.5f, new PointF(event.getX(), event.getY()));
								}

								break;
							default:
								break;
						}
						// Returning true consumes every event, so while this listener is installed
						// a touch on the face does not reach its click handler and does not flip
						// the card.
						return true;
					}
				});

				return false;
			}
		});


		cardBack = (RelativeLayout) memberInfoView.findViewById(R.id.cardBack);
		cardBack.setClickable(true);
		cardBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				flipCard();
			}
		});

		tvFragmentMemberInfoMemberName = (TextView) memberInfoView
				.findViewById(R.id.tvFragmentMemberInfoMemberName);
		tvFragmentMemberInfoMemberNumber = (TextView) memberInfoView
				.findViewById(R.id.tvFragmentMemberInfoMemberNumber);

		tvFragmentMemberInfoMemberPlanName = (TextView) memberInfoView
				.findViewById(R.id.tvFragmentMemberInfoMemberPlanName);
		tvFragmentMemberInfoMemberMedicalCoverage = (TextView) memberInfoView
				.findViewById(R.id.tvFragmentMemberInfoMemberMedicalCoverage);

		tvFragmentMemberInfoMemberEffectiveDate = (TextView) memberInfoView
				.findViewById(R.id.tvFragmentMemberInfoMemberEffectiveDate);

		ivQRCode = (ImageView) memberInfoView.findViewById(R.id.ivQRCode);
		imageViewExpired = (ImageView) memberInfoView.findViewById(R.id.imageViewExpired);


		tvMemberFragmentMemberName = (TextView) memberInfoView.findViewById(R.id.tvMemberFragmentMemberName);
		// The separate name view and the second card layout start hidden. The name view is still
		// filled in onActivityCreated, but it stays GONE.
		tvMemberFragmentMemberName.setVisibility(View.GONE);

		ivQRCode2 = (ImageView) memberInfoView.findViewById(R.id.ivQRCode2);

		scrollViewLayoutCard2 = (ScrollView) memberInfoView.findViewById(R.id.scrollViewLayoutCard2);
		scrollViewLayoutCard2.setVisibility(View.GONE);

		tvFragmentMemberInfoMemberNumber2 = (TextView) memberInfoView
				.findViewById(R.id.tvFragmentMemberInfoMemberNumber2);

		tvFragmentMemberInfoMemberPlanName2 = (TextView) memberInfoView
				.findViewById(R.id.tvFragmentMemberInfoMemberPlanName2);
		tvFragmentMemberInfoMemberMedicalCoverage2 = (TextView) memberInfoView
				.findViewById(R.id.tvFragmentMemberInfoMemberMedicalCoverage2);

		return memberInfoView;
	}




	/**
	 * Sets the pivot before the scale so the view grows around the given point, which is in the
	 * view's own coordinates.
	 */
	public void zoom(View viewToZoom, Float zoomX, Float zoomY, PointF pivot) {
		viewToZoom.setPivotX(pivot.x);
		viewToZoom.setPivotY(pivot.y);
		viewToZoom.setScaleX(zoomX);
		viewToZoom.setScaleY(zoomY);
	}



	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Both objects are built from stored JSON, so this screen depends on the login and user-id
		// responses having been saved earlier.
		SharedPreferenceHelper sharedPrefs = SharedPreferenceHelper.getInstance(getActivity().getApplicationContext());

		UserLoginInfo userLoginInfo = new UserLoginInfo(
				sharedPrefs.getJSONObject(SharedPreferenceHelper.MODULES.Authenticate_User_Login
						.name()));

		UserIdInfo userIdInfo = new UserIdInfo(sharedPrefs.getJSONObject(SharedPreferenceHelper.MODULES.Get_User_Id_Info
				.name()));

		if(userLoginInfo != null && userIdInfo != null) {

			tvFragmentMemberInfoMemberName.setText(userIdInfo.getName());
			tvFragmentMemberInfoMemberPlanName.setText(userIdInfo.getPlanName());

			// ID CARD 1
			tvFragmentMemberInfoMemberNumber.setText("Member #: " + userLoginInfo.getMemberTinNumber());

			String medicalCoverageString = "";
			String medical = "";
			String dental = "";
			String vision = "";
			String drugs = "";

			// A coverage is included only when its flag is exactly "T". Each included coverage
			// adds its label followed by "|".
			if(userIdInfo.getMedical().equals("T")) {
				medical = "MEDICAL|";
			}

			if(userIdInfo.getDental().equals("T")) {
				dental = "DENTAL|";
			}

			if(userIdInfo.getVision().equals("T")) {
				vision = "VISION|";
			}

			if(userIdInfo.getDrugs().equals("T")) {
				drugs = "DRUGS|";
			}


			medicalCoverageString = medical + dental + vision + drugs;

			// Each coverage ends with "|", and split drops the trailing empty string, so the join
			// gives "MEDICAL/VISION" for medical and vision, and "DENTAL" for dental alone.
			String[] medcalCoverageLine = medicalCoverageString.split("\\|");
			// With no flag set, the string is empty, split returns one empty element, and the
			// shown coverage is an empty line.
			int length = medcalCoverageLine.length;

			StringBuilder strBuilder = new StringBuilder();
			if (length > 0) {
				for (int i = 0; i < length; i++) {
					if (i > 0) {
						strBuilder.append("/");
					}
					strBuilder.append(medcalCoverageLine[i]);
				}
			}

			medicalCoverageString = strBuilder.toString();

			tvFragmentMemberInfoMemberMedicalCoverage.setText(medicalCoverageString);

			try {
				// The stored date is parsed with the first pattern and rewritten with the second,
				// which drops the time. If that throws, the error is printed and the label keeps
				// its layout text.
				String formattedDate = DateHelper.convertDateString(
						userIdInfo.getEffectiveDate(),
						"MM/dd/yyyy hh:mm:ss a",
						"MM/dd/yyyy");
				tvFragmentMemberInfoMemberEffectiveDate.setText("Effective Date: "
						+ formattedDate);
			} catch (Exception e) {
				e.printStackTrace();
			}


			tvMemberFragmentMemberName.setText(userIdInfo.getName());

			// The TIN number is the QR payload. 500 is passed as the encoder's dimension, and the
			// resulting bitmap is used on both sides.
			String QRcodeWidth = userLoginInfo.getMemberTinNumber();


			int smallerDimension = 500;

			// Encode with a QR Code image
			QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(QRcodeWidth,
					null,
					"TEXT_TYPE",
					BarcodeFormat.QR_CODE.toString(),
					smallerDimension);


			Bitmap bitmap = null;

			// A WriterException leaves bitmap null, so neither QR view is set.
			try {
				bitmap = qrCodeEncoder.encodeAsBitmap();
			} catch (WriterException e) {
				e.printStackTrace();
			}

			if (bitmap != null) {
				ivQRCode.setImageBitmap(bitmap);
			}




			// IF MEMBERSHIP IS EXPIRED LETS SHOW EXPIRED IMAGE ON CARD
			if(userIdInfo.getStatus() != null) {
				// Status is matched ignoring case. When status is null, this block is skipped and
				// the badge keeps its layout visibility.
				if (userIdInfo.getStatus().equalsIgnoreCase("Coverage Expired")) {
					imageViewExpired.setVisibility(View.VISIBLE);
				} else {
					imageViewExpired.setVisibility(View.GONE);
				}
			}


			// Back of Card
			tvFragmentMemberInfoMemberNumber2.setText(userIdInfo.getMemberNumber());
			// The back repeats plan and coverage. Its number, set just above, is the user-id
			// data's member number, whereas the front shows the TIN number from the login data.
			tvFragmentMemberInfoMemberPlanName2.setText(userIdInfo.getPlanName());
			tvFragmentMemberInfoMemberMedicalCoverage2.setText(medicalCoverageString);


			if (bitmap != null) {
				ivQRCode2.setImageBitmap(bitmap);
			}

		}
	}



	 @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
