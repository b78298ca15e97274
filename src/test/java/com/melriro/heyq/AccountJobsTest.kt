/*
 * Drives the real account screens under Robolectric against a ReplacementServer and checks both
 * what the screens show and what the server recorded. Each test gets a fresh server in host() that
 * stop() ends, so users, codes and uploads never carry over from one test to the next. The private
 * helpers act as the user's hands and eyes: they open screens, type and tap, follow each newly
 * started screen, and read dialogs and toasts. Every step that depends on a server reply waits
 * through AppHost.idleUntil before it asserts.
 */
package com.melriro.heyq

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.SearchView
import android.widget.Switch
import android.widget.TextView
import androidx.navigation.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import com.hbb20.CountryCodePicker
import com.melriro.heyq.AppPreferences.SharedPref
import com.melriro.heyq.CountryCode.CountryCodesActivity
import com.melriro.heyq.CouponCodeValidation.CouponCodeActivity
import com.melriro.heyq.Database.DatabaseHelper
import com.melriro.heyq.Login.EnterPinActivity
import com.melriro.heyq.Login.NewLoginActivity
import com.melriro.heyq.Login.SignUpActivity
import com.melriro.heyq.Profile.ProfileActivity
import com.melriro.heyq.Profile.SideMenuActivity
import com.melriro.heyq.confirmation.ConfirmationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.ReplacementServer
import java.awt.image.BufferedImage
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.imageio.ImageIO

/** Jobs 2–7: sign up, log in, forgot PIN, verification and its one-day gate, referral coupon, profile. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * Replaced in host() before every test, so no test sees another test's users or requests.
     */
    private lateinit var server: ReplacementServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A new SharedPref is built over the running application on each read.
     */
    private val prefs get() = SharedPref(app)

    @Before
    fun host() {
        AppHost.startProviders()
        // The jobs seed this server (state.addUser) and later inspect it (requests, outbox).
        server = AppHost.startServer()
    }

    @After
    fun stop() = server.stop()

    // ---- the user's hands and eyes ----

    /** Opens a screen; the phone-number hint picker that the sign-up and login screens show at once is closed. */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent(app, type)).setup().get().also { screen ->
            shadowOf(screen).peekNextStartedActivityForResult()?.takeIf { it.requestCode == 2 }?.let {
                // The hint picker is taken off both the for-result list and the plain started
                // list; otherwise next() or nothingStarted would find it instead of the screen
                // under test.
                shadowOf(screen).nextStartedActivityForResult
                shadowOf(screen).nextStartedActivity
                // Answers the picker with RESULT_CANCELED and no data, as happens when the user
                // dismisses it.
                shadowOf(screen).receiveResult(it.intent, Activity.RESULT_CANCELED, null)
            }
        }

    /** The profile screen once the profile it asks for on opening has come (it hides its indicator then). */
    private fun ProfileActivity.fetched() = also { AppHost.idleUntil { findViewById<View>(R.id.indicator_view).visibility != View.VISIBLE } }

    /**
     * Sets the text at once without key events; TextWatchers still fire, but key listeners do not.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** Waits for [from] to start its next screen, checks it is [type] and opens it as the device would. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // Waits until the screen has started another one; the result may be null, and the
        // assertion below then fails.
        val intent = from.awaitStarted()
        assertEquals(type.name, intent?.component?.className)
        // Opens the target with the same Intent it was started with, so extras such as "new_user"
        // and "fromHome" reach it.
        return open(type, intent)
    }

    /** The screen [from] opened for a result (a chooser, a picker), taken off the started list. */
    private fun pickerOf(from: Activity) =
        shadowOf(from).nextStartedActivityForResult.also { shadowOf(from).nextStartedActivity }

    /**
     * Peeks only the plain started list, so screens already taken off by open() or pickerOf() do
     * not count.
     */
    private fun nothingStarted(from: Activity) = assertNull(shadowOf(from).peekNextStartedActivity())

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    private fun alert(): AlertDialog {
        // Polls until the newest alert is showing; an older alert that was dismissed does not
        // satisfy the check.
        AppHost.idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    /** The verification sheet (otp_validation_alert_dialog), once shown. */
    private fun sheet(): BottomSheetDialog {
        AppHost.idleUntil { (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.isShowing == true }
        // The wait above has already shown that the newest dialog is a BottomSheetDialog, so this
        // cast holds.
        return ShadowDialog.getLatestDialog() as BottomSheetDialog
    }

    /** Types id and PIN on the login screen and taps Log in, until the app's answer (a toast) shows. */
    private fun logIn(id: String, pin: String, intent: Intent? = null): NewLoginActivity =
        open(NewLoginActivity::class.java, intent).apply {
            type(R.id.phone_number_text, id)
            type(R.id.password_text, pin)
            // Cleared first so the wait below ends on the answer to this tap and not on a toast
            // left from an earlier attempt, such as job3's wrong PIN.
            ShadowToast.reset()
            click(R.id.phone_send_otp_button)
            AppHost.idleUntil { toast() != null }
        }

    // ---- jobs ----

    @Test
    fun job2_signUpWithEmailAndCountrySetsPinTwiceAndRegisters() {
        val signUp = open(SignUpActivity::class.java)
        // Canada is chosen in the picker; the final assertion expects the server to hold "Canada"
        // and "CA".
        signUp.findViewById<CountryCodePicker>(R.id.country_code_picker).setCountryForNameCode("ca")
        // An email address goes into the same field as a phone number.
        signUp.type(R.id.phone_number_text, "asha@example.com")
        signUp.click(R.id.signup_button)
        val pin = next(signUp, EnterPinActivity::class.java)
        pin.type(R.id.Pin_Et, "2468")
        pin.type(R.id.reenter_Pin_Et, "2468")
        pin.click(R.id.signup_button)
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A brand-new account reaches the login screen marked new_user "Yes".
        assertEquals("Yes", next(pin, NewLoginActivity::class.java).intent.getStringExtra("new_user"))
        val user = server.state.findUser("asha@example.com")!!
        // validationStatus "0" means the account exists but is not yet verified.
        assertEquals(listOf("2468", "Canada", "CA", "0"), listOf(user.pin, user.country, user.countryCode, user.validationStatus))
    }

    @Test
    fun job3_logInStoresTokenUserIdAndRegistryThenOpensProfile_wrongPinStays() {
        // Stored with the country prefix 91, while the user types only the ten local digits below.
        val user = server.state.addUser("919876543210", "1357", verified = true)
        // Any PIN other than 1357 must leave the user on the login screen.
        val wrong = logIn("9876543210", "1111")
        assertEquals("Login Failed!!. Please check your credentials", toast())
        nothingStarted(wrong)

        val profile = next(logIn("9876543210", "1357"), ProfileActivity::class.java)
        assertEquals("Yes", profile.intent.getStringExtra("fromHome"))
        // The phone number is saved in full, 91 plus 9876543210 giving 919876543210, and
        // validation_flag is "Yes" because the user was added as verified.
        assertEquals(listOf(user.userId, user.token, "919876543210", "Yes"),
            listOf(prefs.profile_user_id, prefs.login_token, prefs.phoneNumber, prefs.validation_flag))
        // Logging in also stores the server's URL list in the local database, and both entries
        // checked here must point at the ReplacementServer.
        assertEquals(server.urlFor("user_getIOS"), DatabaseHelper(app).serverUrls.user_getIOS)
        assertEquals(server.urlFor("heyq_storeQRcodeget"), DatabaseHelper(app).serverUrls.heyq_storeQRcodeget)
    }

    @Test
    fun job4_forgotPinBySmsAndByEmail_codeFromOutbox_newPinReplacesOld() {
        server.state.addUser("919876543210", "1357", verified = true)
        server.state.addUser("ravi@example.com", "1357", verified = true)
        // Runs the same flow for a phone id, typed without 91 but stored with it, and for an email
        // id, stored as typed.
        for ((id, recipient) in listOf("9876543210" to "919876543210", "ravi@example.com" to "ravi@example.com")) {
            val login = open(NewLoginActivity::class.java)
            login.type(R.id.phone_number_text, id)
            login.click(R.id.forgot_password_text)
            val confirm = next(login, ConfirmationActivity::class.java)
            // The code is the last one the server put in its outbox for this recipient.
            confirm.type(R.id.code_txtfld, server.outbox.lastCode(recipient)!!)
            confirm.click(R.id.LogInButton)
            val pin = next(confirm, EnterPinActivity::class.java)
            pin.type(R.id.Pin_Et, "8642")
            pin.type(R.id.reenter_Pin_Et, "8642")
            pin.click(R.id.signup_button)
            alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // After a PIN reset the login screen gets new_user "No", unlike after sign-up.
            assertEquals("No", next(pin, NewLoginActivity::class.java).intent.getStringExtra("new_user"))
            assertEquals("8642", server.state.findUser(recipient)!!.pin)
        }
        // The old PIN 1357 no longer opens anything; the new PIN 8642 does.
        nothingStarted(logIn("ravi@example.com", "1357"))
        next(logIn("ravi@example.com", "8642"), ProfileActivity::class.java)
    }

    @Test
    fun job5_unverifiedLoginVerifiesByTheCodeFromTheOutbox() {
        // Added without verified, so logging in stops at the verification sheet.
        val user = server.state.addUser("919876543210", "1357")
        val login = logIn("9876543210", "1357")
        val sheet = sheet()
        sheet.findViewById<EditText>(R.id.otp_text)!!.setText("00000")
        sheet.findViewById<View>(R.id.validateButton)!!.performClick()
        // A wrong code shows wrong_pwd_title and leaves the same sheet available for another try.
        assertEquals(app.getString(R.string.wrong_pwd_title), toast())
        sheet.findViewById<EditText>(R.id.otp_text)!!.setText(server.outbox.lastCode("919876543210"))
        sheet.findViewById<View>(R.id.validateButton)!!.performClick()
        next(login, ProfileActivity::class.java)
        // Server status "1" and local flag "Yes" both mark the account as verified.
        assertEquals("1" to "Yes", user.validationStatus to prefs.validation_flag)
    }

    @Test
    fun job6_referralCouponForNewIndianUser_unknownCodeGetsServerMessage_validCodeCreditsReferrer() {
        val referrer = server.state.addUser("919000000001", "1111", verified = true)
        // The referrer's own code, read from server state.
        val code = server.state.referralCodeFor(referrer).code
        val user = server.state.addUser("919876543210", "1357")
        // With new_user "Yes" in the Intent and Validate later chosen on the sheet, the next
        // screen expected is the coupon screen.
        val login = logIn("9876543210", "1357", Intent(app, NewLoginActivity::class.java).putExtra("new_user", "Yes"))
        sheet().findViewById<View>(R.id.ValidateLaterButton)!!.performClick()
        val coupon = next(login, CouponCodeActivity::class.java)

        coupon.type(R.id.code_txtfld, "ZZZZZZZZZZ")
        coupon.click(R.id.Validate_Button)
        // Waits on the exact text: the login toast is still the latest one, so a plain non-null
        // check would pass at once.
        AppHost.idleUntil { toast() == "Invalid referral code" }
        assertEquals("Invalid referral code", toast())
        // An unknown code keeps the user on the coupon screen.
        nothingStarted(coupon)

        coupon.type(R.id.code_txtfld, code)
        coupon.click(R.id.Validate_Button)
        val profile = next(coupon, ProfileActivity::class.java).fetched()
        // The server marks the new user as soon as the code validates, before the profile is
        // saved.
        assertEquals("Referral_Code_Validated", user.customerStatus)
        profile.type(R.id.et_first_name, "Ravi")
        profile.click(R.id.done_button)
        next(profile, SideMenuActivity::class.java)
        // Saving the profile records which code was used, adds one credit to the referrer and
        // gives the new user a code of their own.
        assertEquals(code, user.referredWith)
        assertEquals(1, referrer.totalNoCreditsadded)
        assertTrue(server.state.referralCodes.any { it.ownerUserId == user.userId })
    }

    @Test
    fun job7_newUserFillsProfileWithGalleryPictureAndDoneReachesTheDrawer() {
        val user = server.state.addUser("919876543210", "1357", verified = true)
        val profile = next(logIn("9876543210", "1357"), ProfileActivity::class.java).fetched()
        // The number is shown as the country code in parentheses, a space, then the local digits.
        assertEquals("(91) 9876543210", profile.findViewById<TextView>(R.id.et_phone_number).text.toString())
        profile.type(R.id.et_first_name, "Asha")
        profile.type(R.id.et_last_name, "Rao")
        profile.type(R.id.et_email_address, "asha@example.com")

        // Granted before the tap, so the picture flow runs with storage permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        profile.click(R.id.buttonLoadPicture)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1) // From Gallery
        // Writes a small 8×8 PNG whose bytes the upload must later match exactly.
        val picture = File(app.cacheDir, "me.png").apply { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", this) }
        val pick = pickerOf(profile)
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Returns the gallery pick as the picker's result, carrying the Uri that
        // AppHost.pictureInGallery gives for the file.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(AppHost.pictureInGallery(picture)))

        profile.click(R.id.done_button)
        next(profile, SideMenuActivity::class.java)
        // single() fails unless exactly one upload reached the server.
        val upload = server.state.uploads.values.single()
        assertTrue(upload.bytes.contentEquals(picture.readBytes()))
        // storeLogo must be the URL the server gives for the upload's name, and country must be
        // "India" even though the user never picked a country.
        assertEquals(listOf("Asha", "Rao", "asha@example.com", server.urlFor("uploads/${upload.name}"), "India"),
            listOf(user.profile.firstName, user.profile.lastName, user.emailAddress, user.profile.storeLogo, user.profile.country))
        // user_name joins the first and last name with one space.
        assertEquals("Asha Rao", prefs.user_name)
        // Saving also registered push details under the full phone number.
        assertTrue(server.state.pushDetails.containsKey("919876543210"))
    }

    @Test
    fun job7_returningUserSeesProfile_picksCountry_switchesDeals_saves() {
        // A user from AppHost.signIn; the profile fields checked below come from its server
        // record.
        val user = AppHost.signIn(server)
        // Set on the server before the screen opens, so the city field can only come from the
        // fetched profile.
        user.profile.city = "Pune"
        val profile = open(ProfileActivity::class.java, Intent(app, ProfileActivity::class.java).putExtra("fromHome", "No"))
        // Waits for both the getuserorderlist request and the hidden indicator before any field is
        // read.
        AppHost.idleUntil { server.requestsTo("getuserorderlist").isNotEmpty() && profile.findViewById<View>(R.id.indicator_view).visibility != View.VISIBLE }
        assertEquals(listOf("Asha", "Rao", "(91) 9876543210", "Pune"),
            listOf(R.id.et_first_name, R.id.et_last_name, R.id.et_phone_number, R.id.et_city).map { profile.findViewById<TextView>(it).text.toString() })

        profile.click(R.id.et_country)
        val pick = pickerOf(profile)
        // The country list is opened with the picker's own Intent, as the device would start it.
        val countries = open(CountryCodesActivity::class.java, pick.intent)
        countries.findViewById<SearchView>(R.id.searchbar).setQuery("new zealand", false)
        // After the search, row 0 is the first match, and the test relies on it being New Zealand.
        countries.findViewById<ListView>(R.id.countrycodes_list).performItemClick(null, 0, 0)
        // Passes the list's result code and Intent back to the profile as its activity result.
        shadowOf(profile).receiveResult(pick.intent, shadowOf(countries).resultCode, shadowOf(countries).resultIntent)
        assertEquals("New Zealand", profile.findViewById<TextView>(R.id.et_country).text.toString())

        profile.findViewById<Switch>(R.id.deals_switch).isChecked = true
        // The switch saves at once: the server flag turns "yes" before Done is pressed.
        AppHost.idleUntil { user.profile.userNotification == "yes" }
        assertEquals("yes", user.profile.userNotification)

        profile.click(R.id.done_button)
        next(profile, SideMenuActivity::class.java)
        assertEquals("New Zealand" to "Pune", user.profile.country to user.profile.city)
    }

    // ---- rules ----

    @Test
    fun idAndPinChecksStopBeforeTheServer() {
        val signUp = open(SignUpActivity::class.java)
        signUp.type(R.id.phone_number_text, "not an id")
        signUp.click(R.id.signup_button)
        // Rejected in the app before any request; the check at the end of this test confirms that
        // none was sent.
        assertEquals("Please enter valid email address or mobile number", toast())

        // Opens the PIN screen directly with country and number extras, skipping sign-up.
        val pinIntent = Intent(app, EnterPinActivity::class.java).putExtra("countryname", "India")
            .putExtra("countrycode", "91").putExtra("countrycode_eng", "in").putExtra("mobilenumber", "9876543210")
        val pin = open(EnterPinActivity::class.java, pinIntent)
        // "123" breaks the length rule, and "1234" with "4321" breaks the match rule.
        for ((first, second, message) in listOf(
            Triple("123", "123", "Pin should be 4 digits."),
            Triple("1234", "4321", "Pin and Reenter pin data should match."))) {
            pin.type(R.id.Pin_Et, first)
            pin.type(R.id.reenter_Pin_Et, second)
            pin.click(R.id.signup_button)
            assertEquals(message, toast())
        }

        // Three bad logins, with no id, a two-digit PIN and a five-digit number, each expecting
        // its own message.
        for ((id, pinText, message) in listOf(
            Triple("", "1234", R.string.enter_login_id_otp),
            Triple("9876543210", "12", R.string.enter_generate_otp),
            Triple("98765", "1234", R.string.enter_credentials))) {
            logIn(id, pinText)
            assertEquals(app.getString(message), toast())
        }
        // Waits before the check so that a late request would still be counted.
        AppHost.idleUntil(300)
        assertEquals(emptyList<Any>(), server.requests)
    }

    @Test
    fun existingIdGetsTheChoiceOfNewPinOrLogin() {
        server.state.addUser("919876543210", "1357")
        // Positive leads to setting a new PIN, negative to the login screen.
        for ((button, screen) in listOf(DialogInterface.BUTTON_POSITIVE to EnterPinActivity::class.java,
                DialogInterface.BUTTON_NEGATIVE to NewLoginActivity::class.java)) {
            val signUp = open(SignUpActivity::class.java)
            signUp.type(R.id.phone_number_text, "9876543210")
            signUp.click(R.id.signup_button)
            val dialog = alert()
            // The alert text comes from the app's exist_user_alert_success string.
            assertEquals(app.getString(R.string.exist_user_alert_success), shadowOf(dialog).message.toString())
            dialog.getButton(button).performClick()
            val opened = next(signUp, screen)
            if (opened is NewLoginActivity) assertEquals("No", opened.intent.getStringExtra("new_user"))
        }
        // Neither choice registers the account again.
        assertEquals(0, server.requestsTo("registerUserURL").size)
    }

    @Test
    fun oneDayGate_validateLaterThenADayOn_drawerHoldsToSettings_homeWontScan_untilVerifiedByCode() {
        val user = server.state.addUser("asha@example.com", "1357")
        val login = logIn("asha@example.com", "1357")
        // Postponing verification still lets the user reach the profile, with validation_flag
        // "No".
        sheet().findViewById<View>(R.id.ValidateLaterButton)!!.performClick()
        next(login, ProfileActivity::class.java).fetched()
        assertEquals("No", prefs.validation_flag)
        // parse throws if date_counter does not follow this pattern, so the line below also checks
        // the stored format.
        val format = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.getDefault())
        format.parse(prefs.date_counter) // the day the user postponed, kept apart from the flag

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Within the day every drawer item opens.
        var drawer = open(SideMenuActivity::class.java)
        // Within the day, customer care opens like any other item.
        tapDrawer(drawer, R.id.nav_customer_care)
        assertEquals(R.id.nav_customer_care, drawer.findNavController(R.id.nav_host_fragment).currentDestination!!.id)

        // A day on: only Settings opens, and Home will not scan.
        prefs.date_counter = format.format(Date(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L))
        // Reopened after the postponement date was moved back two days, 172,800,000 ms, which is
        // past the one-day gate.
        drawer = open(SideMenuActivity::class.java)
        val nav = drawer.findNavController(R.id.nav_host_fragment)
        tapDrawer(drawer, R.id.nav_customer_care)
        assertEquals("You have to verify your account to use app features.", toast())
        // The blocked tap leaves navigation on Home.
        assertEquals(R.id.nav_home, nav.currentDestination!!.id)
        // Cleared so the next assertion sees the toast from the scan tap itself, not the one from
        // the drawer.
        ShadowToast.reset()
        drawer.click(R.id.scanGifView)
        assertEquals("You have to verify your account to use app features.", toast())
        // Scanning starts no screen while the account is unverified.
        nothingStarted(drawer)
        // Settings is the one item still allowed.
        tapDrawer(drawer, R.id.nav_settings)
        assertEquals(R.id.nav_settings, nav.currentDestination!!.id)

        // Verified through Home's banner with the code from the outbox: the drawer opens again.
        nav.navigate(R.id.nav_home)
        // Lets the navigation to Home finish before its banner button is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        drawer.click(R.id.validation_btn)
        val sheet = sheet()
        sheet.findViewById<EditText>(R.id.otp_text)!!.setText(server.outbox.lastCode("asha@example.com"))
        sheet.findViewById<View>(R.id.validateButton)!!.performClick()
        AppHost.idleUntil { prefs.validation_flag == "Yes" }
        assertEquals("1" to "Yes", user.validationStatus to prefs.validation_flag)
        tapDrawer(drawer, R.id.nav_customer_care)
        // Once the account is verified, the gate lifts even though the old postponement date is
        // still stored.
        assertEquals(R.id.nav_customer_care, nav.currentDestination!!.id)
    }

    private fun tapDrawer(drawer: Activity, item: Int) {
        // performIdentifierAction runs the menu item's handler as a tap would; the looper is then
        // idled so that navigation and any toast settle.
        drawer.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
