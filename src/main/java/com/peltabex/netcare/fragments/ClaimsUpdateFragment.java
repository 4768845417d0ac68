/*
 * Shows a claims list and two date fields that cannot be typed into. When a date field gains
 * focus, it opens a DatePickerDialog. The picker starts on the date already in the field, parsed
 * with HostConstants.DATE_FORMAT_CLAIMS_UPDATE, or on today if the field is empty or cannot be
 * parsed. The picked date is written back in that same format. setClaimsUpdateList copies the
 * given claims and attaches a fresh ClaimsUpdateListAdapter, so it needs onCreateView to have
 * found lvClaimsUpdate first.
 */
package com.peltabex.netcare.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peltabex.netcare.R;
import com.peltabex.netcare.adapters.ClaimsUpdateListAdapter;
import com.peltabex.netcare.host.constants.HostConstants;
import com.peltabex.netcare.host.objects.GetClaimsInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ClaimsUpdateFragment extends Fragment {

    private static final String TAG = ClaimsUpdateFragment.class.getSimpleName();
    private static ClaimsUpdateFragment instance;

    // Class Variables
    private ArrayList<GetClaimsInfo> claimsUpdateInfoList;
    private ClaimsUpdateListAdapter claimsUpdateListAdapter;
    public EditText etClaimsUpdateDateFrom;
    public EditText etClaimsUpdateDateTo;

    public TextView tvClaimsUpdateRowItemProvider;
    public TextView tvClaimsUpdateRowItemChargeAmount;
    public TextView tvClaimsUpdateRowItemServiceDate;
    public ListView lvClaimsUpdate;

    public void setClaimsUpdateList(ArrayList<GetClaimsInfo> _claimsUpdateInfoList){
        // The adapter builds its own copy again, and each call replaces the previous adapter, so
        // the list shows only the most recent data.
        this.claimsUpdateInfoList = new ArrayList<GetClaimsInfo>(_claimsUpdateInfoList);
        this.claimsUpdateListAdapter = new ClaimsUpdateListAdapter(getActivity(), this.claimsUpdateInfoList);
        this.lvClaimsUpdate.setAdapter(this.claimsUpdateListAdapter);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_claims_update, container, false);

        // These row ids are looked up in the fragment's own layout, separately from the rows the
        // adapter inflates.
        tvClaimsUpdateRowItemProvider = (TextView)view.findViewById(R.id.tvClaimsUpdateRowItemProvider);
        tvClaimsUpdateRowItemChargeAmount = (TextView)view.findViewById(R.id.tvClaimsUpdateRowItemChargeAmount);
        tvClaimsUpdateRowItemServiceDate = (TextView)view.findViewById(R.id.tvClaimsUpdateRowItemServiceDate);
        lvClaimsUpdate = (ListView)view.findViewById(R.id.lvClaimsUpdate);

        this.etClaimsUpdateDateFrom = (EditText)view.findViewById(R.id.etClaimsUpdateDateFrom);
        // With no key listener the keyboard cannot edit the field, so the only way to fill it is
        // the date picker.
        this.etClaimsUpdateDateFrom.setKeyListener(null);
        this.etClaimsUpdateDateFrom.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Checks that the focus event belongs to this field before acting on it.
                if (v.getId() == ClaimsUpdateFragment.this.etClaimsUpdateDateFrom.getId()){
                    // Only gaining focus opens the picker. Tapping the field again while it still
                    // has focus produces no focus change, so the picker does not reopen.
                    if (hasFocus){
                        final SimpleDateFormat dateFormat = new SimpleDateFormat(HostConstants.DATE_FORMAT_CLAIMS_UPDATE);

                        Calendar calendar = Calendar.getInstance();
                        // Today's date is the default. Calendar.MONTH is zero-based (January is
                        // 0), which is the form DatePickerDialog expects.
                        int startMonth = calendar.get(Calendar.MONTH);
                        int startDay = calendar.get(Calendar.DATE);
                        int startYear = calendar.get(Calendar.YEAR);
                        String claimsUpdateDateFrom = ClaimsUpdateFragment.this.etClaimsUpdateDateFrom.getText().toString();
                        // An empty field keeps today's date as the starting point.
                        if(claimsUpdateDateFrom.length() > 0){
                            Date claimsUpdateDateFromDate;
                            try {
                                // If parsing fails, the exception is caught and printed, and
                                // today's date stays as the start. A malformed field therefore
                                // still opens the picker.
                                claimsUpdateDateFromDate = dateFormat.parse(claimsUpdateDateFrom);
                                calendar = Calendar.getInstance();
                                calendar.setTime(claimsUpdateDateFromDate);

                                startMonth = calendar.get(Calendar.MONTH);
                                startDay = calendar.get(Calendar.DATE);
                                startYear = calendar.get(Calendar.YEAR);
                            } catch (ParseException mParseException) {
                                mParseException.printStackTrace();
                            }
                        }

                        // The dialog opens at startYear, startMonth and startDay. The callback
                        // formats the picked date with the same dateFormat, so the next focus
                        // parses back exactly what was written.
                        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                final Calendar mCalendar = Calendar.getInstance();
                                // monthOfYear comes from the picker zero-based, and Calendar.set
                                // expects the same form, so no adjustment is needed.
                                mCalendar.set(year, monthOfYear, dayOfMonth);
                                Date pickedDate = mCalendar.getTime();
                                ClaimsUpdateFragment.this.etClaimsUpdateDateFrom.setText(dateFormat.format(pickedDate));
                            }
                        }, startYear, startMonth, startDay);
                        datePickerDialog.show();
                    }
                }
            }
        });
        this.etClaimsUpdateDateTo = (EditText)view.findViewById(R.id.etClaimsUpdateDateTo);
        // Like the from-date field, the to-date field takes input only from the picker.
        this.etClaimsUpdateDateTo.setKeyListener(null);
        this.etClaimsUpdateDateTo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v.getId() == ClaimsUpdateFragment.this.etClaimsUpdateDateTo.getId()){
                    // Mirrors the from-date handler but reads and writes etClaimsUpdateDateTo. No
                    // ordering between the two dates is enforced here.
                    if (hasFocus){
                        final SimpleDateFormat dateFormat = new SimpleDateFormat(HostConstants.DATE_FORMAT_CLAIMS_UPDATE);

                        Calendar calendar = Calendar.getInstance();
                        int startMonth = calendar.get(Calendar.MONTH);
                        int startDay = calendar.get(Calendar.DATE);
                        int startYear = calendar.get(Calendar.YEAR);
                        String claimsUpdateDateTo = ClaimsUpdateFragment.this.etClaimsUpdateDateTo.getText().toString();
                        if(claimsUpdateDateTo.length() > 0){
                            Date claimsUpdateDateToDate;
                            try {
                                // A parse failure is printed and leaves today's date as the
                                // picker's starting point.
                                claimsUpdateDateToDate = dateFormat.parse(claimsUpdateDateTo);
                                calendar = Calendar.getInstance();
                                calendar.setTime(claimsUpdateDateToDate);

                                startMonth = calendar.get(Calendar.MONTH);
                                startDay = calendar.get(Calendar.DATE);
                                startYear = calendar.get(Calendar.YEAR);
                            } catch (ParseException mParseException) {
                                mParseException.printStackTrace();
                            }
                        }

                        // Writes the picked date back in the same format used to parse this field.
                        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                final Calendar mCalendar = Calendar.getInstance();
                                mCalendar.set(year, monthOfYear, dayOfMonth);
                                Date pickedDate = mCalendar.getTime();
                                ClaimsUpdateFragment.this.etClaimsUpdateDateTo.setText(dateFormat.format(pickedDate));
                            }
                        }, startYear, startMonth, startDay);
                        datePickerDialog.show();
                    }
                }
            }
        });
        return view;
    }
    /**
     * Pads month and day to two digits and leaves the year as given, so month 3, day 7 and year Y
     * produce "03/07/Y". A zero-based Calendar month passed in would print one lower than the
     * calendar month.
     */
    private String convertToDate(int month, int day, int year){
        return String.format("%02d", month) + "/" + String.format("%02d", day) + "/" + year;
    }
}
