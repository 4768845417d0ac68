/*
 * Runs the member app's main screen. A side drawer and a few home buttons choose which fragment
 * fills the single container, and each loader resets the header (logo on home, title text
 * elsewhere), replaces the fragment and sends an audit record through the RequestDispatcher
 * singleton. Screens that need host data either fetch it before creating their fragment, or wait
 * for the fragment's OnViewCreatedListener and push the result in from the request callback. One
 * non-cancelable progress dialog is shared by every request: a caller sets its message and shows
 * it, and each success, failure or JSONException path hides it again, with failures shown through
 * showErrorAlert. clickHandler routes button ids to these methods and reads form fields through
 * the fragment fields, so a screen's loader must have run before its buttons are used.
 */
package com.peltabex.netcare;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.peltabex.netcare.activities.SuperFragmentActivity;
import com.peltabex.netcare.adapters.DrawerAdapter;
import com.peltabex.netcare.builders.AlertDialogBuilder;
import com.peltabex.netcare.fragments.AboutNetcareInfoFragment;
import com.peltabex.netcare.fragments.ClaimsUpdateFragment;
import com.peltabex.netcare.fragments.DeductibleFragment;
import com.peltabex.netcare.fragments.EventsFragment;
import com.peltabex.netcare.fragments.FindProviderInfoFragment;
import com.peltabex.netcare.fragments.FindProviderMapFragment;
import com.peltabex.netcare.fragments.HomeFragment;
import com.peltabex.netcare.fragments.MemberInfoFragment;
import com.peltabex.netcare.fragments.ProductsListingFragment;
import com.peltabex.netcare.fragments.SettingsInfoFragment;
import com.peltabex.netcare.host.RequestDispatcher;
import com.peltabex.netcare.host.constants.HostConstants;
import com.peltabex.netcare.host.helpers.SharedPreferenceHelper;
import com.peltabex.netcare.host.objects.GetClaimsInfo;
import com.peltabex.netcare.host.objects.GetCountryInfo;
import com.peltabex.netcare.host.objects.GetDeductibleInfo;
import com.peltabex.netcare.host.objects.GetDependentInfo;
import com.peltabex.netcare.host.objects.GetNewsEventsInfo;
import com.peltabex.netcare.host.objects.GetProductsInfo;
import com.peltabex.netcare.host.objects.GetProfileInfo;
import com.peltabex.netcare.host.objects.GetProviderInfo;
import com.peltabex.netcare.host.objects.GetSpecialistInfo;
import com.peltabex.netcare.host.objects.GetStateCityInfo;
import com.peltabex.netcare.host.objects.MapDirectionsInfo;
import com.peltabex.netcare.host.objects.RegisterContactUsInfo;
import com.peltabex.netcare.host.objects.ResetPasswordInfo;
import com.peltabex.netcare.host.objects.SendResetInfo;
import com.peltabex.netcare.host.objects.UpdateProfileInfo;
import com.peltabex.netcare.host.objects.UserIdInfo;
import com.peltabex.netcare.host.objects.UserLoginInfo;
import com.peltabex.netcare.host.requests.data.GetClaimsRequestData;
import com.peltabex.netcare.host.requests.data.GetCountryRequestData;
import com.peltabex.netcare.host.requests.data.GetDeductibleRequestData;
import com.peltabex.netcare.host.requests.data.GetNewsEventsRequestData;
import com.peltabex.netcare.host.requests.data.GetProductsRequestData;
import com.peltabex.netcare.host.requests.data.GetProfileRequestData;
import com.peltabex.netcare.host.requests.data.GetProviderRequestData;
import com.peltabex.netcare.host.requests.data.GetSpecialistRequestData;
import com.peltabex.netcare.host.requests.data.GetStateCityRequestData;
import com.peltabex.netcare.host.requests.data.GetUserIdInfoRequestData;
import com.peltabex.netcare.host.requests.data.MapDirectionsRequestData;
import com.peltabex.netcare.host.requests.data.RegisterContactUsRequestData;
import com.peltabex.netcare.host.requests.data.ResetPasswordRequestData;
import com.peltabex.netcare.host.requests.data.SendResetRequestData;
import com.peltabex.netcare.host.requests.data.UpdateProfileRequestData;
import com.peltabex.netcare.interfaces.OnViewCreatedListener;
import com.peltabex.netcare.objects.DependentItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts one fragment at a time in R.id.container. The fields below keep the fragment each loader
 * created last, and the nested click and request callbacks reach sub-fragments and their input
 * fields through them.
 */
public class MainActivity extends SuperFragmentActivity{
    private static final String TAG = MainActivity.class.getSimpleName();
    private DrawerLayout drawer_layout;
    private ListView drawerList;
    /**
     * Each fragment field is null until its loader first runs, and each later load replaces it
     * with a fresh instance. clickHandler and the request callbacks dereference these fields
     * without checks, so a button id must only arrive while its own screen is loaded.
     */
    private HomeFragment homeFragment;
    private MemberInfoFragment memberInfoFragment;
    private ClaimsUpdateFragment claimsUpdateFragment;
    private DeductibleFragment deductibleFragment;
    private FindProviderInfoFragment findProviderInfoFragment;
    private ProductsListingFragment productsListingFragment;
    private EventsFragment eventsFragment;
    private AboutNetcareInfoFragment aboutNetcareInfoFragment;
    private SettingsInfoFragment settingsInfoFragment;
    /**
     * Holds the alert dialog shown last; every show method overwrites it with the dialog it just
     * created.
     */
    private AlertDialog aDialog;
    /**
     * Shared by every request in this class. Because there is one instance, a request started
     * while another is running replaces its message, and whichever callback answers first hides it
     * for both.
     */
    private ProgressDialog pDialog;
    /**
     * titleText and homeHeaderImageView take turns in the header: the home screen shows the logo
     * and hides the title, and every other screen does the reverse.
     */
    private TextView titleText;
    private ImageView homeHeaderImageView;

    /**
     * Icon order for the drawer rows, ten entries, handed to DrawerAdapter. Clicks are dispatched
     * by the menu string id the adapter returns for a position, not by the position itself.
     */
    private int[] drawables = new int[]{
            R.drawable.home,
            R.drawable.member,
            R.drawable.claims,
            R.drawable.deductible,
            R.drawable.provider,
            R.drawable.productlisting,
            R.drawable.upcoming_events,
            R.drawable.about_netcare,
            R.drawable.settings,
            R.drawable.logout
    };

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every screen is built afresh below, home first, so the fragments of an earlier instance
        // are not restored: their data and listeners are gone, and the home screen would take away
        // the containers that they and their pending transactions need.
        super.onCreate(null);

        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.main_activity);
        // Created once and reused for every request; only its message changes between uses.
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        // Back on a non-cancelable dialog does not dismiss it, so back (on key release only)
        // dismisses it, cancels the pending requests, whose answers would reach a closed screen,
        // and closes the whole activity instead. Returning false leaves the key unconsumed.
        pDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
                    pDialog.dismiss();
                    RequestDispatcher.getInstance(getApplicationContext()).cancelAllRequests();
                    finish();
                }
                return false;
            }
        });

        titleText = (TextView) findViewById(R.id.title_text);
        homeHeaderImageView = (ImageView) findViewById(R.id.homeHeaderImageView);
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);
        // The adapter is built from the drawables array, so the drawer's rows follow its order.
        drawerList.setAdapter(new DrawerAdapter(MainActivity.this, drawables));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // menuItem is a string resource id, which is why the switch below matches R.string
                // constants. A new drawer row needs a matching case here; otherwise only the
                // default branch's log runs.
                DrawerAdapter drawerAdapter = (DrawerAdapter) parent.getAdapter();
                int menuItem = drawerAdapter.getMenuStringResourceId(position);

                // The header is reset to an empty, visible title before any loader runs. Loaders
                // that set their own title overwrite it, home flips back to the logo once its view
                // exists, and events and products keep it blank until their fetch succeeds.
                homeHeaderImageView.setVisibility(View.INVISIBLE);
                titleText.setVisibility(View.VISIBLE);
                titleText.setText("");

                // clear the backstack
                clearBackStack();

                switch (menuItem){
                    case R.string.menu_home:
                        loadHomeFragment();
                        break;

                    case R.string.menu_member_information:
                        loadMemberInfo();
                        break;

                    case R.string.menu_claims_update:
                        loadClaimsUpdateFragment();
                        break;

                    case R.string.menu_deductible:
                        loadDeductibleFragment();
                        break;

                    case R.string.menu_find_provider:
                        loadFindProviderInfoFragment();
                        break;

                    case R.string.menu_product_listing:
                        loadProductListingFragment();
                        break;

                    case R.string.menu_upcoming_events:
                        loadUpcomingEvents();
                        break;

                    case R.string.menu_about_netcare:
                        loadAboutNetcareFragment();
                        break;

                    case R.string.menu_settings:
                        loadSettingsFragment();
                        break;

                    case R.string.menu_logout:
                        showConfirmLogout();
                        break;

                    default: Log.d(TAG, "Cannot find menuItem");
                }
                // The drawer closes for every row, including logout and unknown ids, after the
                // chosen action has started.
                drawer_layout.closeDrawer(drawerList);
            }
        });

        // Home is the first screen; loadHomeFragment also sends the home audit record on every
        // launch.
        loadHomeFragment();
        // Only whether the records are stored is logged; they hold the member's personal identifiers.
        Log.i("UserIdInfo","stored: " + (SharedPreferenceHelper.getInstance(this).getStringValue(SharedPreferenceHelper.MODULES.Get_User_Id_Info.name()) != null));
        Log.i("AuthenticateUserLoginInfo","stored: " + (SharedPreferenceHelper.getInstance(this).getStringValue(SharedPreferenceHelper.MODULES.Authenticate_User_Login.name()) != null));
    }

    /**
     * Pops every entry on the back stack, one at a time from the top, each inclusive of the one
     * whose id is given. The count is read once up front, so the top entry is always at index
     * size - 1 - i; with zero entries it does nothing.
     */
    private void clearBackStack() {
        int backstackCount = getSupportFragmentManager().getBackStackEntryCount();
        for (int i=0, size=backstackCount; i< size; i++){
            int backStackId = getSupportFragmentManager().getBackStackEntryAt(size - 1 - i).getId();
            getSupportFragmentManager().popBackStackImmediate(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Builds a new home fragment each time. Its listener is attached before the commit, and it
     * switches the header to the logo only once the fragment's view has been created.
     */
    private void loadHomeFragment(){
        homeFragment = new HomeFragment();
        homeFragment.setOnViewCreatedListener(new OnViewCreatedListener() {
            @Override
            public void onViewCreated() {
                Log.d(TAG, "HEY!");
                homeHeaderImageView.setVisibility(View.VISIBLE);
                homeHeaderImageView.setImageResource(R.drawable.netcare_logo);
                titleText.setVisibility(View.INVISIBLE);
            }
        });
        // replace removes whatever fragment is in the container. commit is asynchronous, so the
        // fragment's view, and the listener call above, come later on the main thread.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, homeFragment).commit();

        // Each visited screen sends an audit record named by a string resource; the null listener
        // means its outcome is not observed here.
        RequestDispatcher.getInstance(getApplicationContext()).requestRegisterAudit(getString(R.string.register_audit_home), null);
    }

    /**
     * Sets the header itself because the home screen's btnHomeClaimsUpdate calls this directly,
     * skipping the drawer's header reset and back-stack clear.
     */
    private void loadClaimsUpdateFragment(){
        homeHeaderImageView.setVisibility(View.INVISIBLE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("Claims Update");

        claimsUpdateFragment = new ClaimsUpdateFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, claimsUpdateFragment).commit();

        RequestDispatcher.getInstance(getApplicationContext()).requestRegisterAudit(getString(R.string.register_audit_claims_update), null);
    }

    /**
     * Reached only from the drawer, so it relies on the drawer having already made the title
     * visible. The listener is attached after commit, which still works because commit runs later;
     * getDeductibleData starts only once the fragment's view exists, so setDefaultValues has views
     * to fill.
     */
    private void loadDeductibleFragment(){
        titleText.setText("Deductible");

        deductibleFragment = new DeductibleFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, deductibleFragment).commit();
        deductibleFragment.setOnViewCreatedListener(new OnViewCreatedListener() {
            @Override
            public void onViewCreated() {
                getDeductibleData();
            }
        });

        RequestDispatcher.getInstance(getApplicationContext()).requestRegisterAudit(getString(R.string.register_audit_deductible), null);
    }

    /**
     * Also called from the home screen's button, hence the explicit header setup. Once the view
     * exists, the child search form is shown first and only then are countries requested, since
     * getCountriesData fills that form's country list.
     */
    private void loadFindProviderInfoFragment(){
        homeHeaderImageView.setVisibility(View.INVISIBLE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("Find Provider");
        findProviderInfoFragment = new FindProviderInfoFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, findProviderInfoFragment).commit();
        findProviderInfoFragment.setOnViewCreatedListener(new OnViewCreatedListener() {
            @Override
            public void onViewCreated() {
                findProviderInfoFragment.switchToFindProvider();
                getCountriesData();
            }
        });

        RequestDispatcher.getInstance(getApplicationContext()).requestRegisterAudit(getString(R.string.register_audit_find_provider), null);
    }

    /**
     * Sends the logout audit and finishes the activity. No stored record is removed here.
     */
    private void logout(){
        RequestDispatcher.getInstance(getApplicationContext()).requestRegisterAudit(getString(R.string.register_audit_logout), null);
        finish();
    }

    /**
     * The dependent flag defaults to false and becomes true only when the stored user-id record's
     * dependent value is exactly "1"; any other value, or none, keeps false. This is set before
     * the commit, so the fragment has it when it is first shown.
     */
    private void loadMemberInfo(){
        homeHeaderImageView.setVisibility(View.INVISIBLE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.menu_member_information));
        memberInfoFragment = new MemberInfoFragment();
        memberInfoFragment.setIsDependent(false);
        UserIdInfo userIdInfo = new UserIdInfo(SharedPreferenceHelper.getInstance(getApplicationContext()).getJSONObject(SharedPreferenceHelper.MODULES.Get_User_Id_Info.name()));

        if(userIdInfo != null) {
            String strDependent = userIdInfo.getDependent();
            if (strDependent != null) {
                memberInfoFragment.setIsDependent(strDependent.equals("1"));
            }
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, memberInfoFragment).commit();

        RequestDispatcher.getInstance(getApplicationContext()).requestRegisterAudit(getString(R.string.register_audit_member_information), null);
    }

    /**
     * Drawer-only; it shows static sub-screens, which clickHandler then switches between through
     * aboutNetcareInfoFragment.
     */
    private void loadAboutNetcareFragment(){
        titleText.setText("About NetCare");
        aboutNetcareInfoFragment = new AboutNetcareInfoFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, aboutNetcareInfoFragment).commit();

        RequestDispatcher.getInstance(getApplicationContext()).requestRegisterAudit(getString(R.string.register_audit_about_netcare), null);
    }

    /**
     * Drawer-only, with no fetch, and unlike the other screens it sends no audit record.
     */
    private void loadSettingsFragment(){
        titleText.setText("Settings");
        settingsInfoFragment = new SettingsInfoFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, settingsInfoFragment).commit();
    }

    /**
     * Fetches first and creates the fragment only on success. On failure no replace happens, so
     * the container keeps whatever it showed before the drawer choice, under the blank title the
     * drawer set.
     */
    private void loadUpcomingEvents(){
        pDialog.setMessage(getString(R.string.dialog_upcoming_events_fetch));
        pDialog.show();

        GetNewsEventsRequestData getNewsEventsRequestData = new GetNewsEventsRequestData();
        RequestDispatcher.getInstance(getApplicationContext()).requestGetNewsEvents(getNewsEventsRequestData, new RequestDispatcher.ArrayResponseListener<GetNewsEventsInfo>() {
            @Override
            public void onSuccess(ArrayList<GetNewsEventsInfo> response) {
                // Entries are split by entry type: "0" goes to events and "1" to news, and any
                // other type is left out of both lists. Response order is kept within each list.
                ArrayList<GetNewsEventsInfo> eventsList = new ArrayList<GetNewsEventsInfo>();
                ArrayList<GetNewsEventsInfo> newsList = new ArrayList<GetNewsEventsInfo>();
                for(GetNewsEventsInfo info : response){
                    if(info.getEntryType().equals("0")){ // events list
                        eventsList.add(info);
                    }
                    else if(info.getEntryType().equals("1")){ // news list
                        newsList.add(info);
                    }
                }

                pDialog.hide();
                RequestDispatcher.getInstance(getApplicationContext()).requestRegisterAudit(getString(R.string.register_audit_upcoming_events), null);
                titleText.setText("Upcoming Events");
                eventsFragment = new EventsFragment();
                // The lists are handed over right after the transaction is queued, before the
                // fragment's views exist, since commit runs later.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, eventsFragment).commit();
                eventsFragment.setEventsList(eventsList);
                eventsFragment.setNewsList(newsList);
            }

            @Override
            public void onFail(String error) {
                pDialog.hide();
                showErrorAlert(error);
            }
        });
    }

    /**
     * Like upcoming events, this fetches first and replaces the container only on success, turning
     * the flat product rows into a country-to-products map.
     */
    private void loadProductListingFragment(){
        pDialog.setMessage(getString(R.string.dialog_product_listing_fetch));
        pDialog.show();

        GetProductsRequestData getProductsRequestData = new GetProductsRequestData();
        RequestDispatcher.getInstance(getApplicationContext()).requestGetProducts(getProductsRequestData, new RequestDispatcher.ArrayResponseListener<GetProductsInfo>() {
            @Override
            public void onSuccess(ArrayList<GetProductsInfo> response) {
                String message = "";
                HashMap<String,  ArrayList<String>> countryProductMap = new HashMap< String, ArrayList<String>>();
                ArrayList<String> countryNames = new ArrayList<String>();
                ArrayList<String> productNames = new ArrayList<String>();

                // A country name is added when it differs from the row before it, so a response
                // grouped by country yields each name once. Rows A, A, B give [A, B]; the first
                // row always adds, because previousCountryName starts as null.
                String currentCountryName = "";
                String previousCountryName = null;

                for(GetProductsInfo info : response){
                    currentCountryName = info.getCountryName();

                    if(!currentCountryName.equals(previousCountryName)){
                        countryNames.add(currentCountryName);
                    }

                    previousCountryName = currentCountryName;
                }

                // For each country the whole response is scanned again, collecting its product
                // names in response order. Rows (A, p1), (A, p2), (B, p3) give {A: [p1, p2], B:
                // [p3]}. HashMap does not keep the country order built above.
                for(String countryName : countryNames){
                    ArrayList<String> countrySubInfo = new ArrayList<String>();
                    String currentSubInfo = "";

                    for(GetProductsInfo info : response){
                        currentSubInfo = info.getProductName();

                        if(countryName.equals(info.getCountryName())){
                            countrySubInfo.add(currentSubInfo);
                        }
                    }

                    countryProductMap.put(countryName, countrySubInfo);
                }

                pDialog.hide();
                Log.d("MESSAGE", message);
                RequestDispatcher.getInstance(getApplicationContext()).requestRegisterAudit(getString(R.string.register_audit_product_listing), null);
                titleText.setText("Product Listing");
                productsListingFragment = new ProductsListingFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.container, productsListingFragment).commit();
                // As with events, the map is set after commit is queued but before the fragment's
                // view is created.
                productsListingFragment.setCountryProductMap(countryProductMap);
            }

            @Override
            public void onFail(String error) {
                pDialog.hide();
                showErrorAlert(error);
            }
        });
    }

    /**
     * A single handler for buttons across every screen, chosen by view id. Each branch reaches
     * into the fragment field for that screen, so the id must come from the fragment currently
     * loaded; ids with no case are ignored.
     */
    public void clickHandler(View view){
        switch (view.getId()){

            // FOR: ABOUT NETCARE INFORMATION SUB-MENUS
            case R.id.aboutNetcare: titleText.setText("About NetCare"); aboutNetcareInfoFragment.switchToAboutNetcare(); break;
            case R.id.contactUs: titleText.setText("Contact Us"); aboutNetcareInfoFragment.switchToContactUs(); break;
            case R.id.faqs: titleText.setText("FAQ's"); aboutNetcareInfoFragment.switchToFAQs(); break;
            case R.id.privacyPolicy: titleText.setText("Privacy Policy"); aboutNetcareInfoFragment.switchToPrivacyPolicy(); break;
            case R.id.termsAndCondition: titleText.setText("Terms and Condition"); aboutNetcareInfoFragment.switchToTermsAndCondition(); break;

            // FOR: CHANGE PASSWORD CLICK LISTENER
            case R.id.cbChangePasswordShowPassword:
                // The checkbox's new checked state decides whether the change-password fields show
                // their text.
                boolean showPasswords = ((CheckBox) view).isChecked();
                if(showPasswords){
                    settingsInfoFragment.changePasswordFragment.showPasswords(true);
                }
                else{
                    settingsInfoFragment.changePasswordFragment.showPasswords(false);
                }
                break;

            case R.id.btnSubmitChangePassword:
                Log.i(TAG, "Submitting Change Password");
                // A null validation result means the fields passed; any other string is shown as
                // the error, and the return stops the submission.
                String validationResult = settingsInfoFragment.changePasswordFragment.getPasswordFieldsValidationResult();
                if(validationResult != null){
                    showErrorAlert(validationResult);
                    return;
                }

                Log.i(TAG, "Proceed to submission of New Password");
                submitChangeNewPassword();
                break;

            // Claims search uses the date range currently typed in the claims screen.
            case R.id.btnClaimsUpdateSubmit: getClaimsUpdateData(); break;
            case R.id.btnSubmitContactUs: submitContactUsMessage(); break;

            // Clear only resets the search form's fields; Search runs the provider query with
            // them.
            case R.id.btnFindProviderClear: findProviderInfoFragment.findProviderFragment.clearFields(); break;
            case R.id.btnFindProviderSearch: loadProvidersList(); break;
            // The map opens only when the detail screen holds a provider; with none, the click
            // does nothing.
            case R.id.btnFindProviderDetailMapLocation:
                GetProviderInfo providerInfo = findProviderInfoFragment.providerDetailFragment.getProviderInfo();
                if(providerInfo != null){
                    loadProviderMap(providerInfo);
                }
                break;

            case R.id.btnMapType: findProviderInfoFragment.findProviderMapFragment.toggleMapType(); break;
            case R.id.btnGetDirection: loadDirections(); break;
            
            // FOR: MENU LISTENERS
            case R.id.btnHomeMemberInfo:
                loadMemberInfo();
                break;
            case R.id.btnHomeFindProvider:
                loadFindProviderInfoFragment();
                break;
            case R.id.btnHomeClaimsUpdate:
                loadClaimsUpdateFragment();
                break;


            // FOR: MEMBERINFORMATIONFRAGMENT SUB-MENUS
            case R.id.member:
                titleText.setText("Member Information");
                memberInfoFragment.switchToMemberView();
                break;
            case R.id.dependents:
                loadDependentsData();
                break;

            // FOR: SETTINGS SUB-MENUS
            case R.id.btnSettingsProfile:
                titleText.setText("User Profile");
                settingsInfoFragment.switchToViewProfile();
                settingsInfoFragment.viewProfileFragment.setOnViewCreatedListener(new OnViewCreatedListener() {
                    @Override
                    public void onViewCreated() {
                        getViewProfileData();
                    }
                });
                break;
            case R.id.btnSettingsChangePassword:
                titleText.setText("Change Password");
                settingsInfoFragment.switchToChangePassword();
                break;
            // Modify unlocks the profile fields for editing; Save sends them, and a successful
            // save locks them again.
            case R.id.btnModifyProfile:
                settingsInfoFragment.viewProfileFragment.enableEditableFields(true);
                break;
            case R.id.btnSaveProfile:
                submitEditedProfile();
                break;

            // The menu button toggles the drawer to the opposite of its current state.
            case R.id.menu_btn:
                if(drawer_layout.isDrawerOpen(drawerList)){
                    drawer_layout.closeDrawer(drawerList);
                }
                else{
                    drawer_layout.openDrawer(drawerList);
                }
                break;
        }
    }

    /**
     * Builds the dependent request from the stored login record's TIN and date of birth. On
     * success it switches to the dependents child, then waits for that view before adding one
     * DependentItem per response entry.
     */
    private void loadDependentsData() {
        UserLoginInfo userLoginInfo = new UserLoginInfo(SharedPreferenceHelper.getInstance(getApplicationContext()).getJSONObject(SharedPreferenceHelper.MODULES.Authenticate_User_Login.name()));
        if(userLoginInfo != null){
            pDialog.setMessage(getString(R.string.dialog_dependents_info_fetch));
            pDialog.show();
            try {
                GetUserIdInfoRequestData getUserIdInfoRequestData = new GetUserIdInfoRequestData();
                getUserIdInfoRequestData.setMemberTinNumber(userLoginInfo.getMemberTinNumber());
                getUserIdInfoRequestData.setDateOfBirth(userLoginInfo.getDateOfBirth());
                getUserIdInfoRequestData.setMemberType(1);
                RequestDispatcher.getInstance(getApplicationContext()).requestGetDependentInfo(getUserIdInfoRequestData, new RequestDispatcher.ArrayResponseListener<GetDependentInfo>() {
                    @Override
                    public void onSuccess(final ArrayList<GetDependentInfo> response) {
                        pDialog.hide();
                        RequestDispatcher.getInstance(getApplicationContext()).requestRegisterAudit(getString(R.string.register_audit_dependent_information), null);
                        titleText.setText("Dependent(s)");
                        memberInfoFragment.switchToDependentsView();
                        // Items are added only after the dependents view exists. All items are
                        // built first, then added in response order; an empty response adds
                        // nothing.
                        memberInfoFragment.dependentFragment.setOnViewCreatedListener(new OnViewCreatedListener() {
                            @Override
                            public void onViewCreated() {
                                ArrayList<DependentItem> dependentItemList = new ArrayList<DependentItem>(response.size());
                                for(GetDependentInfo info : response){
                                    Log.i("GetDependentInfo","" + info.toJsonObject());
                                    DependentItem dependentItem = new DependentItem(MainActivity.this, info);
                                    dependentItemList.add(dependentItem);
                                }
                                for(DependentItem dependentItem : dependentItemList){
                                    memberInfoFragment.dependentFragment.addDependents(dependentItem);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(String error) {
                        pDialog.hide();
                        showErrorAlert(error);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                pDialog.hide();
                showErrorAlert(e.getLocalizedMessage());
            }
        }
    }

    /**
     * Directions need GPS: with it off, only an error is shown and no dialog or request starts.
     * Otherwise the map fragment is asked for a path, and on success the step-by-step route is
     * requested.
     */
    private void loadDirections() {
        if(!isGPSEnabled()){
            showErrorAlert(getString(R.string.error_gps_off));
        }
        else{
            pDialog.setMessage(getString(R.string.dialog_find_provider_request_directions));
            pDialog.show();

            findProviderInfoFragment.findProviderMapFragment.requestDirectionsAndDrivingPath("", new FindProviderMapFragment.RequestDirectionsAndPathCallback() {
                @Override
                public void onRequestSuccess() {
                    // The dialog is hidden here and shown again by loadStepByStepRoute with its
                    // own message.
                    pDialog.hide();
                    loadStepByStepRoute();
                }

                @Override
                public void onRequestFailed(String errorMessage) {
                    pDialog.hide();
                    showErrorAlert(errorMessage);
                }
            });
        }
    }

    /**
     * Needs the map fragment's providerMarker to be set and its destination fields filled, which
     * loadDirections ensures by calling this only after the path request succeeded.
     */
    private void loadStepByStepRoute() {
        pDialog.setMessage("Loading Routes...");
        pDialog.show();

        // The route starts from the map fragment's destination fields, which hold the phone's
        // position once the path succeeded, and ends at the provider's marker.
        double fromLat = findProviderInfoFragment.findProviderMapFragment.destLatitude;
        double fromLong = findProviderInfoFragment.findProviderMapFragment.destLongitude;

        // The request runs from the fields read above to the position of the provider's marker on
        // the map.
        MapDirectionsRequestData mapDirectionsRequestData = new MapDirectionsRequestData(new LatLng(fromLat, fromLong), findProviderInfoFragment.findProviderMapFragment.providerMarker.getPosition());
        RequestDispatcher.getInstance(getApplicationContext()).requestGetDirections(
                mapDirectionsRequestData,
                new RequestDispatcher.ResponseListener<MapDirectionsInfo>() {
                    @Override
                    public void onSuccess(MapDirectionsInfo response) {
                        pDialog.hide();
                        // The map fragment draws the returned route; the dialog is already hidden
                        // before it does.
                        findProviderInfoFragment.findProviderMapFragment.showRoute(response);

                    }

                    @Override
                    public void onFail(String error) {
                        pDialog.hide();
                        showErrorAlert(error);
                    }
                }
        );
    }

    /**
     * Public, unlike most loaders here; it shows the detail child for the given provider inside
     * the find-provider screen.
     */
    public void loadProviderDetail(GetProviderInfo providerInfo){
        findProviderInfoFragment.switchToFindProviderDetailFragment(providerInfo);
    }

    /**
     * Shows the map child for the provider; clickHandler uses this after checking that the detail
     * screen has a provider.
     */
    public void loadProviderMap(GetProviderInfo providerInfo){
        findProviderInfoFragment.switchToFindProviderMapFragment(providerInfo);
    }

    /**
     * Reads country, specialization and "state/city" from the search form and sends them as one
     * provider query. A non-empty result opens the list child; an empty one shows an error and
     * keeps the form.
     */
    private void loadProvidersList() {
        pDialog.setMessage(getString(R.string.dialog_find_provider_search));
        pDialog.show();

        try {
            String country = findProviderInfoFragment.findProviderFragment.etCountry.getText().toString();
            String specialization = findProviderInfoFragment.findProviderFragment.etSpecialization.getText().toString();
            String state = "";
            String city = "";

            String stateCity = findProviderInfoFragment.findProviderFragment.etStateCity.getText().toString();
            // Only text with exactly one slash yields both parts: "Texas/Austin" gives state
            // "Texas" and city "Austin". "Texas", "A/B/C" and "Texas/" (split drops the trailing
            // empty part, leaving one element) leave both empty.
            if(stateCity.length() > 0){
                String arr[] = stateCity.split("/");
                if(arr.length == 2){
                    state = arr[0];
                    city = arr[1];
                }
            }

            GetProviderRequestData getProviderRequestData = new GetProviderRequestData();
            getProviderRequestData.setCountry(country);
            getProviderRequestData.setCity(city);
            getProviderRequestData.setState(state);
            getProviderRequestData.setSpecialist(specialization);

            RequestDispatcher.getInstance(getApplicationContext()).requestGetProvider(getProviderRequestData, new RequestDispatcher.ArrayResponseListener<GetProviderInfo>() {
                @Override
                public void onSuccess(ArrayList<GetProviderInfo> response) {
                    pDialog.hide();
                    if(!response.isEmpty()){
                        findProviderInfoFragment.switchToProvidersListFragment(response);
                    }else{
                        showErrorAlert("No Provider(s) Found.");
                    }
                }

                @Override
                public void onFail(String error) {
                    pDialog.hide();
                    showErrorAlert(error);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            pDialog.hide();
            showErrorAlert(e.getLocalizedMessage());
        }

    }

    /**
     * A stored state/city array takes priority over a request. Entries that fail to parse are
     * skipped, and the list is set only if at least one entry survives. Any stored array, even one
     * with no usable entries, ends the method here, whatever country is typed.
     */
    public void loadStateCityList(){
        JSONArray stateCityInfoList = SharedPreferenceHelper.getInstance(MainActivity.this).getJSONArray(SharedPreferenceHelper.MODULES.Get_State_City.name());
        if(stateCityInfoList != null){
            ArrayList<GetStateCityInfo> cachedStateCityInfoList = new ArrayList<GetStateCityInfo>();
            int size = stateCityInfoList.length();
            for(int i = 0; i < size; i++){
                try {
                    JSONObject jObject = stateCityInfoList.getJSONObject(i);
                    cachedStateCityInfoList.add(new GetStateCityInfo(jObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if(!cachedStateCityInfoList.isEmpty()){
                findProviderInfoFragment.findProviderFragment.setStateCityList(cachedStateCityInfoList);
            }
            return;
        }


        // No request is made without a country, and this return comes before the dialog is shown,
        // so nothing needs hiding.
        final String country = findProviderInfoFragment.findProviderFragment.etCountry.getText().toString();
        if(country.length() == 0) return;

        pDialog.setMessage(getString(R.string.dialog_find_provider_get_statecity));
        pDialog.show();
        GetStateCityRequestData getStateCityRequestData = new GetStateCityRequestData();
        try {
            getStateCityRequestData.setCountry(findProviderInfoFragment.findProviderFragment.etCountry.getText().toString());
            RequestDispatcher.getInstance(getApplicationContext()).requestGetStateCity(getStateCityRequestData, new RequestDispatcher.ArrayResponseListener<GetStateCityInfo>() {
                @Override
                public void onSuccess(ArrayList<GetStateCityInfo> response) {
                    pDialog.hide();

                    findProviderInfoFragment.findProviderFragment.setStateCityList(response);
                }

                @Override
                public void onFail(String error) {
                    pDialog.hide();
                    showErrorAlert(error);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            pDialog.hide();
            showErrorAlert(e.getLocalizedMessage());
        }
    }

    /**
     * Same pattern as loadStateCityList: a stored specialist array wins and returns early. A
     * request needs both country and state/city typed, and sends the state/city text whole rather
     * than split at the slash.
     */
    public void loadSpecializationList(){
        JSONArray specializationList = SharedPreferenceHelper.getInstance(MainActivity.this).getJSONArray(SharedPreferenceHelper.MODULES.Get_Specialist.name());
        if(specializationList != null){
            ArrayList<GetSpecialistInfo> cachedSpecialistInfoList = new ArrayList<GetSpecialistInfo>();
            int size = specializationList.length();
            for(int i = 0; i < size; i++){
                try {
                    JSONObject jObject = specializationList.getJSONObject(i);
                    cachedSpecialistInfoList.add(new GetSpecialistInfo(jObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if(!cachedSpecialistInfoList.isEmpty()){
                findProviderInfoFragment.findProviderFragment.setSpecializationList(cachedSpecialistInfoList);
            }
            return;
        }

        String country = findProviderInfoFragment.findProviderFragment.etCountry.getText().toString();
        String stateCity = findProviderInfoFragment.findProviderFragment.etStateCity.getText().toString();
        // Either field being empty ends the method before the dialog is shown.
        if (country.length() == 0 || stateCity.length() == 0) return;

        pDialog.setMessage(getString(R.string.dialog_find_provider_get_specialization));
        pDialog.show();
        GetSpecialistRequestData getSpecialistRequestData = new GetSpecialistRequestData();
        try {
            getSpecialistRequestData.setCountry(country);
            getSpecialistRequestData.setStateCity(stateCity);

            RequestDispatcher.getInstance(getApplicationContext()).requestGetSpecialist(getSpecialistRequestData, new RequestDispatcher.ArrayResponseListener<GetSpecialistInfo>() {
                @Override
                public void onSuccess(ArrayList<GetSpecialistInfo> response) {
                    pDialog.hide();

                    findProviderInfoFragment.findProviderFragment.setSpecializationList(response);
                }

                @Override
                public void onFail(String error) {
                    pDialog.hide();
                    showErrorAlert(error);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            pDialog.hide();
            showErrorAlert(e.getLocalizedMessage());
        }
    }

    /**
     * Sends the three contact-us fields as typed, stamped with the current time formatted by
     * HostConstants.DATE_FORMAT in the device's default locale and time zone. Success shows a
     * notification alert instead of changing screens.
     */
    private void submitContactUsMessage() {
        pDialog.setMessage(getString(R.string.dialog_about_contact_us_send_data));
        pDialog.show();

        try {
            RegisterContactUsRequestData registerContactUsRequestData = new RegisterContactUsRequestData();
            registerContactUsRequestData.setEmail(aboutNetcareInfoFragment.contactUsFragment.etContactUsEmail.getText().toString());
            registerContactUsRequestData.setSubject(aboutNetcareInfoFragment.contactUsFragment.etContactUsSubject.getText().toString());
            registerContactUsRequestData.setComment(aboutNetcareInfoFragment.contactUsFragment.etContactUsComments.getText().toString());
            SimpleDateFormat formatter = new SimpleDateFormat(HostConstants.DATE_FORMAT);
            registerContactUsRequestData.setEntryDate(formatter.format(new Date()));
            RequestDispatcher.getInstance(getApplicationContext()).requestRegisterContactUs(registerContactUsRequestData, new RequestDispatcher.ResponseListener<RegisterContactUsInfo>() {
                @Override
                public void onSuccess(RegisterContactUsInfo response) {
                    pDialog.hide();
                    showNotificationAlert(getString(R.string.dialog_about_netcare_send_contact_us_success));
                }
                @Override
                public void onFail(String error) {
                    pDialog.hide();
                    showErrorAlert(error);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            pDialog.hide();
            showErrorAlert(e.getLocalizedMessage());
        }

    }


    /**
     * Uses the member number from the stored user-id record and the two date fields exactly as
     * typed, with no parsing or range check here. Results go to the claims fragment, which must be
     * the one loaded by loadClaimsUpdateFragment.
     */
    public void getClaimsUpdateData(){
        UserIdInfo userIdInfo = new UserIdInfo(SharedPreferenceHelper.getInstance(getApplicationContext()).getJSONObject(SharedPreferenceHelper.MODULES.Get_User_Id_Info.name()));
        if(userIdInfo != null){
            pDialog.setMessage(getString(R.string.dialog_claims_update_fetch));
            pDialog.show();

            try {
                GetClaimsRequestData getClaimsRequestData = new GetClaimsRequestData();
                getClaimsRequestData.setAuthType(0);
                getClaimsRequestData.setMemberNumber(userIdInfo.getMemberNumber());
                getClaimsRequestData.setServiceDateFrom(claimsUpdateFragment.etClaimsUpdateDateFrom.getText().toString());
                getClaimsRequestData.setServiceDateTo(claimsUpdateFragment.etClaimsUpdateDateTo.getText().toString());
                RequestDispatcher.getInstance(getApplicationContext()).requestGetClaims(getClaimsRequestData, new RequestDispatcher.ArrayResponseListener<GetClaimsInfo>() {
                    @Override
                    public void onSuccess(ArrayList<GetClaimsInfo> response) {
                        pDialog.hide();
                        claimsUpdateFragment.setClaimsUpdateList(response);
                    }

                    @Override
                    public void onFail(String error) {
                        pDialog.hide();
                        showErrorAlert(error);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                pDialog.hide();
                showErrorAlert(e.getLocalizedMessage());
            }
        }

    }

    /**
     * Runs from the deductible fragment's view listener; the request carries only the member TIN
     * from the stored login record, and the response fills the fragment's fields.
     */
    private void getDeductibleData() {
        UserLoginInfo userLoginInfo = new UserLoginInfo(SharedPreferenceHelper.getInstance(getApplicationContext()).getJSONObject(SharedPreferenceHelper.MODULES.Authenticate_User_Login.name()));
        if(userLoginInfo != null){
            pDialog.setMessage(getString(R.string.dialog_deductible_fetch));
            pDialog.show();

            try {
                GetDeductibleRequestData getDeductibleRequestData = new GetDeductibleRequestData();
                getDeductibleRequestData.setMemberTinNumber(userLoginInfo.getMemberTinNumber());
                RequestDispatcher.getInstance(getApplicationContext()).requestGetDeductible(getDeductibleRequestData, new RequestDispatcher.ResponseListener<GetDeductibleInfo>() {
                    @Override
                    public void onSuccess(GetDeductibleInfo response) {
                        pDialog.hide();

                        deductibleFragment.setDefaultValues(response);
                    }

                    @Override
                    public void onFail(String error) {
                        pDialog.hide();
                        showErrorAlert(error);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                pDialog.hide();
                showErrorAlert(e.getLocalizedMessage());
            }
        }

    }

    /**
     * Unlike the state/city and specialization lists, countries are not looked up in stored
     * preferences first, so every call sends a request.
     */
    public void getCountriesData(){
        pDialog.setMessage(getString(R.string.dialog_find_provider_get_country));
        pDialog.show();
        GetCountryRequestData getCountryRequestData = new GetCountryRequestData();
        RequestDispatcher.getInstance(getApplicationContext()).requestGetCountry(getCountryRequestData, new RequestDispatcher.ArrayResponseListener<GetCountryInfo>() {
            @Override
            public void onSuccess(ArrayList<GetCountryInfo> response) {
                pDialog.hide();

                findProviderInfoFragment.findProviderFragment.setCountries(response);
            }

            @Override
            public void onFail(String error) {
                pDialog.hide();
                showErrorAlert(error);
            }
        });
    }

    /**
     * Runs once the profile child's view exists; the request uses the TIN and username from the
     * stored login record, and the response fills that view.
     */
    private void getViewProfileData(){
        UserLoginInfo userLoginInfo = new UserLoginInfo(SharedPreferenceHelper.getInstance(getApplicationContext()).getJSONObject(SharedPreferenceHelper.MODULES.Authenticate_User_Login.name()));
        if(userLoginInfo != null){
            pDialog.setMessage(getString(R.string.dialog_viewprofile_fetch_profile));
            pDialog.show();

            try {
                GetProfileRequestData getProfileRequestData = new GetProfileRequestData();
                getProfileRequestData.setMemberTinNumber(userLoginInfo.getMemberTinNumber());
                getProfileRequestData.setUsername(userLoginInfo.getUserName());
                RequestDispatcher.getInstance(getApplicationContext()).requestGetProfile(getProfileRequestData, new RequestDispatcher.ResponseListener<GetProfileInfo>() {
                    @Override
                    public void onSuccess(GetProfileInfo response) {
                        pDialog.hide();
                        settingsInfoFragment.viewProfileFragment.loadDefaultValues(response);
                    }

                    @Override
                    public void onFail(String error) {
                        pDialog.hide();
                        showErrorAlert(error);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                pDialog.hide();
                showErrorAlert(e.getLocalizedMessage());
            }

        }
    }

    /**
     * Takes every value from the profile form as currently edited, including the member number
     * field sent as the TIN. The fields are locked again only on success; after a failure they
     * stay editable for another try.
     */
    private void submitEditedProfile() {
        try {
            pDialog.setMessage(getString(R.string.dialog_viewprofile_update_profile));
            pDialog.show();

            UpdateProfileRequestData updateProfileRequestData = new UpdateProfileRequestData();
            updateProfileRequestData.setMemberTinNumber(settingsInfoFragment.viewProfileFragment.etMemberNumber.getText().toString());
            updateProfileRequestData.setUsername(settingsInfoFragment.viewProfileFragment.etUsername.getText().toString());
            updateProfileRequestData.setEmailAddress(settingsInfoFragment.viewProfileFragment.etEmailAddress.getText().toString());
            updateProfileRequestData.setSecretQuestion(settingsInfoFragment.viewProfileFragment.etSecurityQuestion.getText().toString());
            updateProfileRequestData.setSecretAnswer(settingsInfoFragment.viewProfileFragment.etSecretAnswer.getText().toString());

            RequestDispatcher.getInstance(getApplicationContext()).requestUpdateProfile(updateProfileRequestData, new RequestDispatcher.ResponseListener<UpdateProfileInfo>() {
                @Override
                public void onSuccess(UpdateProfileInfo response) {
                    pDialog.hide();
                    settingsInfoFragment.viewProfileFragment.enableEditableFields(false);
                }

                @Override
                public void onFail(String error) {
                    pDialog.hide();
                    showErrorAlert(error);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            pDialog.hide();
            showErrorAlert(e.getLocalizedMessage());
        }

    }

    /**
     * Three requests run in a chain: the password reset, then on its success a reset notice to the
     * stored email, then on that success an audit and a success alert. The dialog stays up through
     * the first success and is hidden only by the second step's callbacks or by a failure.
     */
    private void submitChangeNewPassword(){
        // resetPasswordRequest
        // sendResetRequest
        // registerAudit

        UserIdInfo userIdInfo = new UserIdInfo(SharedPreferenceHelper.getInstance(getApplicationContext()).getJSONObject(SharedPreferenceHelper.MODULES.Get_User_Id_Info.name()));
        // final so the nested callbacks can read the email once the reset has succeeded.
        final UserLoginInfo userLoginInfo = new UserLoginInfo(SharedPreferenceHelper.getInstance(getApplicationContext()).getJSONObject(SharedPreferenceHelper.MODULES.Authenticate_User_Login.name()));
        if(userIdInfo != null && userLoginInfo != null){
            pDialog.setMessage(getString(R.string.dialog_settingsmenu_change_password));
            pDialog.show();
            ResetPasswordRequestData resetPassRequestData = new ResetPasswordRequestData();

            try {
                // The member TIN, username and email all come from the login info.
                resetPassRequestData.setMemberTinNumber(userLoginInfo.getMemberTinNumber());
                resetPassRequestData.setUsername(userLoginInfo.getUserName());
                // The new password is taken from the confirmation field; clickHandler has already
                // run the form's validation before this is called.
                resetPassRequestData.setNewPassword(settingsInfoFragment.changePasswordFragment.etConfirmNewPassword.getText().toString());

                RequestDispatcher.getInstance(getApplicationContext()).requestResetPassword(resetPassRequestData, new RequestDispatcher.ResponseListener<ResetPasswordInfo>() {
                    @Override
                    public void onSuccess(ResetPasswordInfo response) {
                        // The second request is built only after the first succeeded, so a failed
                        // reset sends no notice.
                        SendResetRequestData sendResetRequestData = new SendResetRequestData();
                        try {
                            sendResetRequestData.setEmailAddress(userLoginInfo.getEmail());
                            RequestDispatcher.getInstance(getApplicationContext()).requestSendReset(sendResetRequestData, new RequestDispatcher.ResponseListener<SendResetInfo>() {
                                @Override
                                public void onSuccess(SendResetInfo response) {
                                    pDialog.hide();
                                    RequestDispatcher.getInstance(getApplicationContext()).requestRegisterAudit(getString(R.string.register_audit_changepassword), null);
                                    // The Runnable passed with the alert finishes the activity, so
                                    // a successful change ends this screen.
                                    showSuccessChangePasswordAlert(getString(R.string.dialog_settingsmenu_change_password_success), new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    });
                                }

                                @Override
                                public void onFail(String error) {
                                    pDialog.hide();
                                    showErrorAlert(error);
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            pDialog.hide();
                            showErrorAlert(e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        pDialog.hide();
                        showErrorAlert(error);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                pDialog.hide();
                showErrorAlert(e.getLocalizedMessage());
            }

        }

    }

    /**
     * A non-cancelable information alert: OK only dismisses it, while back, on release, finishes
     * the whole activity rather than closing the dialog. Returning false leaves the key event
     * unconsumed.
     */
    private void showNotificationAlert(String message) {
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);
        aBuilder.setMessage(message);
        aBuilder.setTitle("Notification");
        aBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        aBuilder.setCancelable(false);
        aBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
                    finish();
                }
                return false;
            }
        });

        aDialog = aBuilder.create();
        aDialog.show();
    }

    /**
     * The alert comes from AlertDialogBuilder, which receives the message and the Runnable; the
     * result is kept in aDialog like every other alert.
     */
    private void showSuccessChangePasswordAlert(String message, Runnable executeAfterOk) {
        aDialog = AlertDialogBuilder.createSuccessChangePasswordAlert(this, message, executeAfterOk).create();
        aDialog.show();
    }

    /**
     * The OK listener is empty, but an AlertDialog button dismisses its dialog after the listener
     * runs. Back on release finishes the activity, as in the notification alert.
     */
    private void showErrorAlert(String message) {
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);
        aBuilder.setMessage(message);
        aBuilder.setTitle("Error");
        aBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        aBuilder.setCancelable(false);
        aBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
                    finish();
                }
                return false;
            }
        });

        aDialog = aBuilder.create();
        aDialog.show();
    }

    /**
     * Cancelable by default because setCancelable is not called, so back or an outside touch
     * closes it like Cancel. Only Yes dismisses it and runs logout.
     */
    private void showConfirmLogout() {
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);
        aBuilder.setMessage("Do you wish to logout?");
        aBuilder.setTitle(getString(R.string.app_name));
        aBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                logout();
            }
        });

        aBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        aDialog = aBuilder.create();
        aDialog.show();
    }

    /**
     * Back first closes an open drawer, then pops a back-stack entry if there is one, and on an
     * empty stack asks whether to log out instead of leaving the screen.
     */
    @Override
    public void onBackPressed(){
        if(drawer_layout.isDrawerOpen(drawerList)){
            drawer_layout.closeDrawer(drawerList);
        }
        else{
            if(getSupportFragmentManager().getBackStackEntryCount() > 0){
                super.onBackPressed();
            }
            else{
                showConfirmLogout();
            }
        }
    }
}
