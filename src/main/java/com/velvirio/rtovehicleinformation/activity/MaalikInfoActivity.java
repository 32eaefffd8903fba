/*
 * Shows one vehicle's registration details and lets the user share them or start a new search.
 * onCreate reads the "aaa" intent extra and fills the same text views from one of three sources:
 * separate string extras ("res"), a parcelable VehicleTable list that is also written to the local
 * history database ("main"), or a plate number passed to VehicleLookupTask ("trend").
 * getVehicleAge turns the registration date into the age text that is displayed and shared.
 * isPaused follows the lifecycle callbacks, and onBackPressed checks it before showing the
 * interstitial loaded at creation.
 */
package com.velvirio.rtovehicleinformation.activity;

import app.vehicleinfo.FieldLabels;
import app.storage.VehicleDatabase;
import app.feedback.VehicleLookupTask;
import app.vehicleinfo.AdHelper;
import app.vehicleinfo.util.DetailItem;
import app.vehicle.info.model.VehicleRecord;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velvirio.rtovehicleinformation.R;
import com.velvirio.rtovehicleinformation.model.VehicleTable;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class MaalikInfoActivity extends AppCompatActivity
{
	/**
	 * The ten value views are bound in onCreate before any source branch runs, and both the "res"
	 * branch and loadAndSaveVehicle write into them.
	 */
	public TextView chassisNumberView;
	public TextView engineNumberView;
	public TextView registrationAuthorityView;
	public TextView vehicleAgeView;
	public TextView registrationDateView;
	public TextView ownerNameView;
	public TextView makeModelView;
	public TextView insuredUptoView;
	public TextView vehicleClassView;
	public TextView fitnessUptoView;
	public String plateSeries;
	public String plateNumber;
	public String pendingText = "";
	public ArrayList<VehicleTable> vehicles = new ArrayList<VehicleTable>();
	/**
	 * Created empty in onCreate; loadAndSaveVehicle appends twelve label/value pairs to it on each
	 * call, so it must be created first.
	 */
	public ArrayList<DetailItem> detailItems;
	public ArrayList<VehicleTable> vehicleList;
	public VehicleTable currentVehicle;
	/**
	 * False from onCreate and onResume, true after onPause, onStop or onDestroy; onBackPressed
	 * shows the interstitial only while it is false.
	 */
	public boolean isPaused;
	public static String registrationDate;
	public static String chassisNumber;
	public ImageView shareButton;
	public ImageView searchAgainButton;
	public Object placeholderObject;
	public InterstitialAd interstitialAd;

	/**
	 * Shown as soon as onCreate starts; closed by the "res" and "main" branches, or by
	 * searchByNumberPlate's error and over-length paths.
	 */
	public ProgressDialog progressDialog;

	// Returns the time elapsed since the given "dd-MMM-yyyy" date as readable text
	public String getVehicleAge(String dateText)
	{
		Date date;
		try
		{
			// The text is parsed as "dd-MMM-yyyy", written back as "dd/MM/yyyy" and parsed again.
			// If either parse fails, the input comes back unchanged as the age text.
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
			String formatted = dateFormat.format(new
					SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(dateText));
			date = dateFormat.parse(formatted);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			return dateText;
		}
		try
		{
			// Year, month and day are read from the Date to build a Joda LocalDate, which is
			// compared with today's date. With yearMonthDay there is no weeks field, so days can
			// run past six.
			Period period = new Period(new LocalDate(Integer.valueOf(String.valueOf(DateFormat.format("yyyy", date))).intValue(),
					Integer.valueOf(String.valueOf(DateFormat.format("MM", date))).intValue(), Integer.valueOf(String.valueOf(DateFormat.format("dd", date))).intValue()), new LocalDate(), PeriodType.yearMonthDay());
			int months = period.getMonths();
			int years = period.getYears();
			int days = period.getDays();
			// A zero period means the registration date is today.
			if ((days == 0) && (years == 0) && (months == 0))
				return "Just born!";

			String yearLabel;
			if ((years != 0) && (years >= 2))
				yearLabel = "years";
			else if ((years != 0) && (years == 1))
				yearLabel = "year";
			else
				yearLabel = "";

			String monthLabel;
			if ((months != 0) && (months >= 2))
				monthLabel = "months";
			else if ((months != 0) && (months == 1))
				monthLabel = "month";
			else
				monthLabel = "";

			String dayLabel = (days != 0) && (days >= 2) ? "days" : (days != 0) && (days == 1) ? "day" : "";

			String dayPart;
			if (days != 0)
				dayPart = days + " " + dayLabel;
			else
				dayPart = "";

			// " and " is attached to the month part only when a day part follows it. Otherwise the
			// month part ends the text.
			String monthPart;
			if ((months != 0) && (days != 0))
				monthPart = months + " " + monthLabel + " and ";
			else if (months == 0)
				monthPart = "";
			else
				monthPart = months + " " + monthLabel;

			if ((years != 0) && (years <= 1) && (months != 0))
				return years + " " + yearLabel + ", " + monthPart + dayPart;
			if ((years != 0) && (years <= 1) && (months == 0) && (days != 0))
				return years + " " + yearLabel + " " + "and" + " " + dayPart;
			if ((years != 0) && (years <= 1) && (months == 0) && (days == 0))
				return years + " " + yearLabel;
			// Example: 15-Mar-2020 measured on 20-Apr-2023 is 3 years, 1 month, 5 days, so this
			// branch returns "3 years, " + "1 month and " + "5 days" = "3 years, 1 month and 5
			// days".
			if ((years >= 2) && (months != 0))
				return years + " " + yearLabel + ", " + monthPart + dayPart;
			if ((years >= 2) && (months == 0) && (days != 0))
				return years + " " + yearLabel + " " + "and" + " " + dayPart;
			if ((years >= 2) && (months == 0) && (days == 0))
				return years + " " + yearLabel;
			// Reached when years is zero. For example, 0 years, 3 months and 4 days gives "3
			// months and 4 days", and 0 years, 2 months and 0 days gives "2 months".
			return monthPart + dayPart;
		}
		catch (Exception e)
		{
			// Any failure while building the period or the text gives an empty age instead of the
			// raw date.
			return "";
		}
	}

	/**
	 * Splits a typed plate into series and number, pads the number, and starts VehicleLookupTask
	 * for it. On the lookup path the loading dialog is left open.
	 */
	public void searchByNumberPlate(String plate)
	{
		String[] parts;
		try
		{
			// Splits the plate where letters are followed by digits
			parts = plate.split("(?<=\\D)(?=\\d)(?=\\d)");
			plateSeries = parts[0] + parts[1];
			// Example: a third part "123" becomes "0123". A plate with fewer than three parts
			// throws ArrayIndexOutOfBoundsException, a non-numeric third part throws
			// NumberFormatException, and a null plate throws NullPointerException.
			plateNumber = String.format(Locale.US, "%04d", Integer.valueOf(parts[2].replace(" ", "").trim()));
			// %04d never gives fewer than four characters, so only numbers with five or more
			// digits skip the lookup. They skip it without any message, closing the loading dialog.
			if (plateNumber.length() <= 4)
				new VehicleLookupTask(this, plateSeries, plateNumber).execute(new Void[0]);
			else
				this.progressDialog.dismiss();
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			// All three invalid-input cases close the dialog and show the same toast before
			// returning.
			this.progressDialog.dismiss();
			Toast.makeText(this, "please enter valid numberplate", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
			return;
		}
		catch (NumberFormatException e)
		{
			this.progressDialog.dismiss();
			Toast.makeText(this, "please enter valid numberplate", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
			return;
		}
		catch (NullPointerException e)
		{
			this.progressDialog.dismiss();
			Toast.makeText(this, "please enter valid numberplate", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
			return;
		}
		catch (Exception e)
		{
		}
	}

	public void loadAndSaveVehicle()
	{
		// The intent must carry a non-empty "reg" list. Only its first VehicleTable is shown and
		// saved.
		vehicleList = getIntent().getExtras().getParcelableArrayList("reg");
		currentVehicle = vehicleList.get(0);

		// The order of these twelve values sets which entry of FieldLabels.labels each one is
		// paired with in the loop below.
		String[] values = new String[] {
				currentVehicle.getRegistrationNumber(), currentVehicle.getChassisNumber(), currentVehicle.getEngineNumber(),
				currentVehicle.getFitnessUpto(), currentVehicle.getFuelType(), currentVehicle.getInsuranceUpto(),
				currentVehicle.getMakerModel(), currentVehicle.getOwnerName(), currentVehicle.getRegistrationDate(),
				currentVehicle.getRegistrationAuthority(), currentVehicle.getVehicleClass(), currentVehicle.getExtraInfo()};

		setTitle(currentVehicle.getRegistrationNumber());
		chassisNumberView.setText(currentVehicle.getChassisNumber());
		engineNumberView.setText(currentVehicle.getEngineNumber());
		registrationAuthorityView.setText(currentVehicle.getRegistrationAuthority());
		vehicleAgeView.setText(getVehicleAge(currentVehicle.getRegistrationDate()));
		ownerNameView.setText(currentVehicle.getOwnerName());
		registrationDateView.setText(currentVehicle.getRegistrationDate());
		makeModelView.setText(currentVehicle.getMakerModel());
		insuredUptoView.setText(currentVehicle.getInsuranceUpto());
		vehicleClassView.setText(currentVehicle.getVehicleClass());
		fitnessUptoView.setText(currentVehicle.getFitnessUpto());

		// FieldLabels.labels must have at least as many entries as values. The label at index i
		// names values[i].
		for (int i = 0; i < values.length; i++)
		{
			DetailItem item = new DetailItem();
			item.label = FieldLabels.labels[i];
			item.value = values[i];
			detailItems.add(item);
		}

		VehicleRecord vehicleRecord = new VehicleRecord();

		vehicleRecord.registrationNumber = currentVehicle.getRegistrationNumber();
		vehicleRecord.ownerName = currentVehicle.getOwnerName();
		vehicleRecord.makerModel = currentVehicle.getMakerModel();
		vehicleRecord.fuelType = currentVehicle.getFuelType();
		vehicleRecord.registrationAuthority = currentVehicle.getRegistrationAuthority();
		vehicleRecord.engineNumber = currentVehicle.getEngineNumber();
		vehicleRecord.chassisNumber = currentVehicle.getChassisNumber();
		vehicleRecord.registrationDate = currentVehicle.getRegistrationDate();
		vehicleRecord.vehicleClass = currentVehicle.getVehicleClass();
		vehicleRecord.fitnessUpto = currentVehicle.getFitnessUpto();

		VehicleDatabase database = new VehicleDatabase(getApplicationContext());
		// The writable handle goes into the helper's own database field, which the delete, insert
		// and close calls below all use.
		database.database = database.getWritableDatabase();
		ArrayList<VehicleRecord> historyRecordList = database.getAllRecords();

		// Removes any earlier entry for the same registration number before inserting it again
		for (int i = 0; i < historyRecordList.size(); i++)
		{
			// Matching ignores case and surrounding spaces. The DELETE then binds the new record's
			// number as given, so the vehicle ends up stored once, as the newest entry.
			if (vehicleRecord.registrationNumber.toLowerCase().trim().equals(historyRecordList.get(i).registrationNumber.toLowerCase().trim()))
			{
				String query = "DELETE FROM " + database.tableName + " WHERE " + database.registrationNumber + " = ?";
				database.database.execSQL(query, new Object[] {vehicleRecord.registrationNumber});
			}
		}

		Log.e("insertdata", "insertdata");
		ContentValues contentValues = new ContentValues();
		contentValues.put(database.registrationNumber, vehicleRecord.registrationNumber);
		contentValues.put(database.ownerName, vehicleRecord.ownerName);
		contentValues.put(database.makerModel, vehicleRecord.makerModel);
		contentValues.put(database.fuelType, vehicleRecord.fuelType);
		contentValues.put(database.rto, vehicleRecord.registrationAuthority);
		contentValues.put(database.engineNumber, vehicleRecord.engineNumber);
		contentValues.put(database.chassisNumber, vehicleRecord.chassisNumber);
		contentValues.put(database.registrationDate, vehicleRecord.registrationDate);
		contentValues.put(database.state, vehicleRecord.state);
		contentValues.put(database.vehicleAge, vehicleRecord.vehicleAge);
		contentValues.put(database.vehicleClass, vehicleRecord.vehicleClass);
		contentValues.put(database.fitUpTo, vehicleRecord.fitnessUpto);
		// The handle is closed right after the insert, so a new VehicleDatabase must be opened for
		// any later query.
		database.database.insert(database.tableName, null, contentValues);
		database.database.close();
	}

	@SuppressLint("WrongConstant")
	public void shareText(String text)
	{
		Intent intent = new Intent("android.intent.action.SEND");
		// The chooser wraps this intent, so the user picks the target app on every share.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setType("text/plain");
		intent.putExtra("android.intent.extra.SUBJECT", "Vehicle Info");
		intent.putExtra("android.intent.extra.TEXT", text);
		startActivity(Intent.createChooser(intent, "Share with:"));

	}

	@Override
	public void onBackPressed()
	{
		try
		{
			// The activity's own interstitial takes priority, but only when it has finished
			// loading and the screen is in the foreground. Otherwise the shared ad held by
			// AdHelper is shown, or a load is requested for a later visit.
			if ((this.interstitialAd != null) && (this.interstitialAd.isLoaded()) && (!this.isPaused))
			{
				this.interstitialAd.show();
			}
			else if (AdHelper.isAdLoaded())
			{
				AdHelper.showAd(getApplicationContext());
			}
			else
			{
				new AdHelper(getApplicationContext()).loadAd();
			}
		}

		catch (Exception e)
		{

		}
		// finish runs after any of the ad branches, and also when they throw, so back always
		// closes this screen.
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitty_result);

		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setMessage("loading");
		this.progressDialog.setCanceledOnTouchOutside(false);
		this.progressDialog.setIndeterminate(false);

		// The ad request starts before the views are bound, which gives it the whole time the
		// screen is open to load before back is pressed.
		loadInterstitialAd();
		this.isPaused = false;
		this.progressDialog.show();
		this.detailItems = new ArrayList<DetailItem>();
		getIntent().getExtras();
		this.ownerNameView = findViewById(R.id.ownernameValue);
		this.vehicleClassView = findViewById(R.id.vehicleclassValue);
		this.engineNumberView = findViewById(R.id.enginenoValue);
		this.insuredUptoView = findViewById(R.id.vinsValue);
		this.makeModelView = findViewById(R.id.makemodelValue);
		this.fitnessUptoView = findViewById(R.id.fituptoValue);
		this.chassisNumberView = findViewById(R.id.chasisnoValue);
		this.registrationAuthorityView = findViewById(R.id.registrationauthorityValue);
		this.vehicleAgeView = findViewById(R.id.vageValue);
		this.registrationDateView = findViewById(R.id.registrationdateValue);

		shareButton = findViewById(R.id.share);
		searchAgainButton = findViewById(R.id.searchagain);
		final TextView regisNameView = findViewById(R.id.regisname);
		ImageView backButton = findViewById(R.id.back);

		backButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				MaalikInfoActivity.this.onBackPressed();
			}
		});
		this.shareButton.bringToFront();
		this.searchAgainButton.bringToFront();
		// Callers must always supply "aaa". A missing extra makes equals throw here, and a value
		// matching none of "res", "main" or "trend" leaves the views empty and the dialog showing.
		final String source = getIntent().getStringExtra("aaa");
		if (source.equals("res"))
		{
			Intent intent = getIntent();


			final String ownerNameString = intent.getStringExtra("name");
			// Spaces are removed from the displayed registration number, for example "MH 12 AB
			// 1234" becomes "MH12AB1234".
			String registrationNo = intent.getStringExtra("regi").replace(" ", "");
			final String makemodelString = intent.getStringExtra("model");
			intent.getStringExtra("faultype");
			// The label prefix and every space are stripped, for example "Registering Authority:
			// MH 12" becomes "MH12".
			String rto = intent.getStringExtra("rto").replace("Registering Authority:", "").replace(" ", "");
			String engineNo = intent.getStringExtra("enginenumber");
			String chassisNo = intent.getStringExtra("cnumber");
			final String vehicleClass = intent.getStringExtra("vh_class");
			String registeredOn = intent.getStringExtra("rdate");
			final String insUpto = intent.getStringExtra("insUpto");


			regisNameView.setText(registrationNo);
			this.chassisNumberView.setText(chassisNo);
			this.engineNumberView.setText(engineNo);
			this.registrationAuthorityView.setText(rto);
			this.vehicleAgeView.setText(getVehicleAge(registeredOn));
			this.ownerNameView.setText(ownerNameString);
			this.registrationDateView.setText(registeredOn);
			this.makeModelView.setText(makemodelString);
			this.insuredUptoView.setText(insUpto);
			this.vehicleClassView.setText(vehicleClass);
			this.fitnessUptoView.setText(insUpto);

			this.progressDialog.dismiss();


		}
		if (source.equals("main"))
		{
			// This is the only branch that sets currentVehicle and adds the vehicle to the history
			// table.
			loadAndSaveVehicle();
			this.progressDialog.dismiss();
		}
		if (source.equals("trend")){
			try{

				String number = getIntent().getStringExtra("number");
				// Unlike the other branches, this one leaves closing the dialog to
				// searchByNumberPlate and whatever it starts.
				searchByNumberPlate(number);
			}catch (NullPointerException e){
				e.printStackTrace();
			}
		}
		this.searchAgainButton.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View view)
			{
				// Opens a fresh search screen and finishes this one, so back from the new search
				// does not return here.
				MaalikInfoActivity.this.startActivity(new Intent(MaalikInfoActivity.this, MainActivity.class));
				finish();
			}
		});
		this.shareButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				StringBuilder message;
				// "res" shares the text shown on screen. Every other source rebuilds the message
				// from currentVehicle, which is filled by loadAndSaveVehicle.
				if (MaalikInfoActivity.this.getIntent().getStringExtra("aaa").equals("res"))
				{
					message = new StringBuilder().append("Vehicle Registration Details: \n\n Vehicle Number : ")
							.append(regisNameView.getText()).append("\n Owner Name : ")
							.append(MaalikInfoActivity.this.ownerNameView.getText()).append("\n Vehicle Name : ")
							.append(MaalikInfoActivity.this.makeModelView.getText())
							.append("\n Vehicle Age : ").append(MaalikInfoActivity.this.vehicleAgeView.getText())
							.append("\n Registration Date : ")
							.append(MaalikInfoActivity.this.registrationDateView.getText())
							.append("\n Registering Authority : ").append(MaalikInfoActivity.this.registrationAuthorityView.getText())
							.append("\n Vehicle Class : ").append(MaalikInfoActivity.this.vehicleClassView.getText())
							.append("\n Vehicle Insured Upto : ").append(MaalikInfoActivity.this.insuredUptoView.getText())
							.append("\n Chasi Number : ").append(MaalikInfoActivity.this.chassisNumberView.getText())
							.append("\n Engine Number : ").append(MaalikInfoActivity.this.engineNumberView.getText())
							.append("\n FitnessUpto : ").append(MaalikInfoActivity.this.fitnessUptoView.getText());
				}
				else
				{
					message = new StringBuilder().append("Vehicle Registration Details: \n\n Vehicle Number : ")
							.append(MaalikInfoActivity.this.currentVehicle.getRegistrationNumber()).append("\n Owner Name : ")
							.append(MaalikInfoActivity.this.currentVehicle.getOwnerName()).append("\n Vehicle Name : ")
							.append(MaalikInfoActivity.this.currentVehicle.getMakerModel())
							.append("\n Vehicle Age : ").append(MaalikInfoActivity.this.getVehicleAge(MaalikInfoActivity.this.currentVehicle.getRegistrationDate())).append("\n Registration Date : ")
							.append(MaalikInfoActivity.this.currentVehicle.getRegistrationDate())
							.append("\n Registering Authority : ").append(MaalikInfoActivity.this.currentVehicle.getRegistrationAuthority())
							.append("\n Vehicle Class : ").append(MaalikInfoActivity.this.currentVehicle.getVehicleClass())
							.append("\n Vehicle Insured Upto : ").append(MaalikInfoActivity.this.currentVehicle.getInsuranceUpto())
							.append("\n Chasi Number : ").append(MaalikInfoActivity.this.currentVehicle.getChassisNumber())
							.append("\n Engine Number : ").append(MaalikInfoActivity.this.currentVehicle.getEngineNumber())
							.append("\n FitnessUpto : ").append(MaalikInfoActivity.this.currentVehicle.getFitnessUpto());
				}
				// A store link built from this app's package name is added to the end of every
				// shared message.
				MaalikInfoActivity.this.shareText(message.append("\n MoreDetails : https://play.google.com/store/apps/details?id=")
						.append(MaalikInfoActivity.this.getPackageName()).toString());
			}
		});
	}

	@Override
	public void onDestroy()
	{
		// Marking the screen as paused here stops a late back press from showing the interstitial
		// during teardown.
		this.isPaused = true;
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			default:
			{
				return super.onOptionsItemSelected(item);

			}
			// Home falls through to return true once onBackPressed has run. Every other item is
			// handed to the superclass.
			case android.R.id.home:
				onBackPressed();

		}
		return true;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		this.isPaused = true;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		this.isPaused = false;
	}

	@Override
	public void onStop()
	{
		super.onStop();
		this.isPaused = true;
	}


	public void loadInterstitialAd()
	{
		this.interstitialAd = new InterstitialAd(this);
		// The ad unit ID comes from the interstitial string resource.
		this.interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
		this.interstitialAd.loadAd(new AdRequest.Builder().build());
		// The listener is attached after loadAd has been called and leaves every callback empty.
		// Whether the ad has loaded is only checked through isLoaded when back is pressed.
		this.interstitialAd.setAdListener(new AdListener()
		{
			public void onAdClosed()
			{
			}

			public void onAdFailedToLoad(int errorCode)
			{
			}

			public void onAdLeftApplication()
			{
			}

			public void onAdLoaded()
			{
			}

			public void onAdOpened()
			{
			}
		});
	}
}
