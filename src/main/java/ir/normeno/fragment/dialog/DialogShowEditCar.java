/*
 * Shows a car-editing dialog whose editable sections depend on a mode passed to the constructor,
 * fills them from the current car record, and sends an edit or delete request. onCreateBaseDialog
 * binds the views and turns the mode into can_edit_* flags. Those flags decide which layouts are
 * shown and which inputs save() later reads. It then calls init() to fill the inputs and start
 * loading the sub-type and theme spinners. save() copies each enabled input into its field and
 * runs the matching check method, which toggles an error label; only when every enabled check
 * passes does it call the edit service. A successful edit or delete is handed to the listener
 * given at construction and closes the dialog.
 */
package ir.normeno.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.custom_view.DialogHeader;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.custom_view.SpinnerView;
import ir.normeno.dto.ResCarDeleteDto;
import ir.normeno.dto.ResCarMenuDto;
import ir.normeno.dto.request.ReqCarDeleteDto;
import ir.normeno.dto.request.ReqEditCarDto;
import ir.normeno.dto.request.base.ReqUidDto;
import ir.normeno.fragment.FragmentCarInfo;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.ImageMgr;
import ir.normeno.util.SettingMgr;
import ir.normeno.util.StringUtil;
import ir.normeno.util.ValidatorUtil;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Response;

public class DialogShowEditCar extends BaseDialog {
	SpinnerView ctype_sub;



	/**
	 * Selects the editable sections: all turns on plate, VIN, barcode, model, car type, km and
	 * theme; all_delete does the same and also shows the delete button; creator_model turns on
	 * model and car type; each other value turns on one section.
	 */
	public enum ShowEditInfoDialogBox
	{
		pelak, vin, barcode, all, all_delete, creator, model, creator_model, km;
	}

	LinearLayout lay_pelak, lay_vin, lay_barcode, lay_model, lay_ctype, lay_ctype_sub, lay_km, lay_creator, lay_theme;

	ImageView creator;
	TextView creator_txt;
	EditText et_n2, et_n3, et_ir, et_vin, et_barcode, et_model,et_km,et_monthly_km;
	TextView error_pelak, error_vin, error_barcode, error_model;
	/**
	 * Set only in onCreateBaseDialog from edit_box; they control both layout visibility and which
	 * inputs save() reads.
	 */
	boolean  can_edit_pelak = false,
			can_edit_vin = false,
			can_edit_barcode = false,
			can_delete = false,
			can_edit_model = false,
			can_edit_ctype = false,
			can_edit_km=false,
			can_edit_creator_model=false,
			can_edit_theme=false;
	RippleButton save_btn, del_btn;
	CHD_Listener listener;
	ShowEditInfoDialogBox edit_box;
	ResCarMenuDto.ResultsModelItem curCarInfo;
	Spinner sp_c;
	SpinnerView theme;

	/**
	 * Filled by save() and read by the check methods; all start null, and a field whose flag is
	 * false is never refreshed, so it goes into the edit request as null.
	 */
	String n2 = null, c = null, n3 = null, ir_2 = null;
	String vin = null, barcode = null;
	String str_pelak = null;
	Integer model = null;
	String sp_ctype_sub=null;
	String sp_theme=null;
	Long km =null;
	Long monthly_km = null;
	DialogHeader dialogHeader;
	/**
	 * Uid of the company picked in DialogCarcompanyActive; it is used only to load the sub-type
	 * spinner, while save() sends the sub-type uid taken from ctype_sub.
	 */
	String selected_car_uid;

	public DialogShowEditCar(@NonNull Context context, ShowEditInfoDialogBox _edit_box, ResCarMenuDto.ResultsModelItem _curCarInfo, CHD_Listener _listener) {
		super(context);
		edit_box = _edit_box;
		curCarInfo = _curCarInfo;
		listener = _listener;
	}

	public ResCarMenuDto.ResultsModelItem getCurCarInfo() {
		return curCarInfo;
	}

	@Override
	protected void onCreateBaseDialog(Bundle savedInstanceState) {
		setContentView(R.layout.dialog_car_edit);
		creator = findViewById(R.id.dialog_car_edit_logo_creator);
		creator_txt = findViewById(R.id.dialog_car_edit_creator);

		// init
		lay_pelak = findViewById(R.id.car_edit_lay_pelak);
		lay_vin = findViewById(R.id.car_edit_lay_vin);
		lay_barcode = findViewById(R.id.car_edit_lay_barcode);
		lay_model = findViewById(R.id.car_edit_lay_year);
		lay_creator = findViewById(R.id.dialog_car_edit_lay_creator);
		lay_ctype = findViewById(R.id.dialog_car_edit_lay_ctype);
		lay_km=findViewById(R.id.car_edit_lay_km);
		lay_theme = findViewById(R.id.car_edit_lay_theme);
		lay_ctype_sub=findViewById(R.id.dialog_car_edit_lay_ctype_sub);
		et_n2 = findViewById(R.id.car_edit_n2);
		sp_c = findViewById(R.id.car_edit_c);
		et_n3 = findViewById(R.id.car_edit_n3);
		et_ir = findViewById(R.id.car_edit_ir);

		et_vin = findViewById(R.id.car_edit_edittext_vin);
		et_barcode = findViewById(R.id.car_edit_edittext_barcode);
		et_model = findViewById(R.id.dialog_car_edit_edittext_year);
		et_km=findViewById(R.id.car_edit_edittext_kilometer_now);
		et_monthly_km=findViewById(R.id.car_edit_edittext_monthly_km);

		ctype_sub=findViewById(R.id.dialog_car_edit_ctype);
		theme=findViewById(R.id.dialog_car_edit_spenner_theme);

		error_pelak = findViewById(R.id.car_edit_error_pelak);
		error_vin = findViewById(R.id.car_edit_error_vin);
		error_barcode = findViewById(R.id.car_edit_error_barcode);
		error_model = findViewById(R.id.car_edit_error_year);

		save_btn = findViewById(R.id.car_edit_save);
		del_btn = findViewById(R.id.car_edit_delete);
		dialogHeader = findViewById(R.id.dialog_edit_car_header);
		setBackHeader(dialogHeader);

		// Hidden by default; only all_delete makes it visible.
		del_btn.setVisibility(View.GONE);
		switch (edit_box) {
			// all_delete has no break, so it falls through into all and enables the same sections.
			case all_delete:
				del_btn.setVisibility(View.VISIBLE);
			case all:
				can_edit_model =
						can_edit_barcode =
								can_edit_vin =
										can_edit_pelak =
												can_edit_ctype = can_edit_km=can_edit_theme= true;
				break;
			case vin:
				can_edit_vin = true;
				break;
			case pelak:
				can_edit_pelak = true;
				break;
			case barcode:
				can_edit_barcode = true;
				break;
			case creator:
				can_edit_ctype = true;
				break;
			case model:
				can_edit_model = true;
				break;
			case km:
				can_edit_km=true;
				break;
			case creator_model:
				can_edit_model = true;
				can_edit_ctype = true;
				break;
		}

		// Each section layout follows its flag; lay_creator and lay_ctype_sub are handled
		// afterwards by init() and the company picker.
		lay_barcode.setVisibility(can_edit_barcode ? View.VISIBLE : View.GONE);
		lay_pelak.setVisibility(can_edit_pelak ? View.VISIBLE : View.GONE);
		lay_vin.setVisibility(can_edit_vin ? View.VISIBLE : View.GONE);
		lay_model.setVisibility(can_edit_model ? View.VISIBLE : View.GONE);
		lay_ctype.setVisibility(can_edit_ctype ? View.VISIBLE : View.GONE);
		lay_km.setVisibility(can_edit_km ? View.VISIBLE : View.GONE);
		lay_theme.setVisibility(can_edit_theme ? View.VISIBLE : View.GONE);

		// init() fills inputs for hidden sections too, which is harmless because save() reads only
		// inputs whose flag is set.
		init();
		// The picker is created once and reused on every logo tap.
		final DialogCarcompanyActive dialogCarcompanyActive = new DialogCarcompanyActive(HelperContext.getCurContext());
		creator.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogCarcompanyActive.show();
			}
		});
		dialogCarcompanyActive.setOnSelectItemListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Picking a company stores its uid, shows its title and logo, closes the picker
				// and reloads the sub-type spinner for that company with an empty second argument.
				selected_car_uid = dialogCarcompanyActive.getSelectedItem(i).getUid();
				creator_txt.setText(dialogCarcompanyActive.getSelectedItem(i).getTitle());
				ImageMgr.getInstance()
						.loadInto(
								dialogCarcompanyActive.getSelectedItem(i).getLogo(),
								creator);
				dialogCarcompanyActive.dismiss();
				lay_ctype_sub.setVisibility(View.VISIBLE);
				ctype_sub.spinnerLoadData(ApiIntermediate.carcompanySubActives(new ReqUidDto(selected_car_uid)), "");
			}
		});

		save_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				save();
			}
		});
		del_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The uid comes from the current car in settings, not from curCarInfo.
				delete(SettingMgr.getInstance().getCurCarUid());
			}
		});
	}

	/**
	 * The plate is stored as four parts separated by "|"; for "12|B|345|67", et_n2 gets 12, sp_c
	 * selects the entry equal to B, et_n3 gets 345 and et_ir gets 67.
	 */
	private void init() {
//////////////////////// pelak ///////////////////
		if (!TextUtils.isEmpty(getCurCarInfo().getPelak())) {
			// With fewer than four parts an index throws part-way; fields set before that keep
			// their values and the exception is ignored.
			try {
				String pelakLetter = getCurCarInfo().getPelak().split("\\|")[1];
				et_n2.setText(getCurCarInfo().getPelak().split("\\|")[0]);
				// If no spinner entry matches the stored letter, the spinner keeps its current
				// selection.
				for (int i = 0; i < sp_c.getAdapter().getCount(); i++) {
					if (sp_c.getItemAtPosition(i).equals(pelakLetter)) {
						sp_c.setSelection(i);
						break;
					}

				}
				et_n3.setText(getCurCarInfo().getPelak().split("\\|")[2]);
				et_ir.setText(getCurCarInfo().getPelak().split("\\|")[3]);

			} catch (Exception e) {

			}
		}
//////////////////////// vin ///////////////////
		et_vin.setText(getCurCarInfo().getVin());
//////////////////////// barcode ///////////////////
		et_barcode.setText(getCurCarInfo().getBarcode());
//////////////////////// model ///////////////////
		et_model.setText(StringUtil.convertToString(getCurCarInfo().getCreateYear()));

////////////////////////////creator///////////////////////////////////////
		if (!StringUtil.isEmpty(getCurCarInfo().getCtype())) {
			// When the car already has a type, the company picker row is hidden.
			lay_creator.setVisibility(View.GONE);
		}


//////////////////////// Currentkm ///////////////////
		et_km.setText(StringUtil.convertToString(getCurCarInfo().getCurrentKm()));
		et_monthly_km.setText(StringUtil.convertToString(getCurCarInfo().getMonthlyKm()));
		// Without a company uid the sub-type row is hidden; otherwise its spinner loads that
		// company's sub-types with the stored sub-type uid.
		if (StringUtil.isEmpty(getCurCarInfo().getCtypeUid())){
			lay_ctype_sub.setVisibility(View.GONE);
	}else {
			ctype_sub.spinnerLoadData(ApiIntermediate.carcompanySubActives(new ReqUidDto(getCurCarInfo().getCtypeUid())), getCurCarInfo().getCtypeSubUid());
		}

		// Theme options are requested for this car's uid, along with its stored theme.
		theme.spinnerLoadData(ApiIntermediate.carEnumThemes(new ReqUidDto(getCurCarInfo().getUid())), getCurCarInfo().getTheme());
	}

	/**
	 * On success the current car uid in settings is cleared before the listener is told and the
	 * dialog closes; a failure leaves the dialog open and tells the listener nothing.
	 */
	private void delete(String curCarUid) {
		Call<ResCarDeleteDto> caller = ApiIntermediate.carDelete(new ReqCarDeleteDto(curCarUid));
		HelperDialog.loadData(HelperContext.getMainActivity(), caller, new CHD_Listener<Response<ResCarDeleteDto>>() {
			@Override
			public void afterSuccess(Response<ResCarDeleteDto> response) {
				SettingMgr.getInstance().setCurCarUid("");
				listener.afterSuccess(response);
				dismiss();
			}

			@Override
			public void afterFailed(Response<ResCarDeleteDto> response) {

			}
		});
	}

	/**
	 * A plate with n2, n3 and ir_2 all empty counts as valid, so the plate may be left blank;
	 * otherwise a null from validPelak shows error_pelak and returns false.
	 */
	public boolean checkValidPelak() {
		boolean res = true;
		if (StringUtil.isEmpty(n2) && StringUtil.isEmpty(n3) && StringUtil.isEmpty(ir_2)) {
			error_pelak.setVisibility(View.GONE);
		} else {
			if (ValidatorUtil.validPelak(n2, n3, c, ir_2) != null) {
				error_pelak.setVisibility(View.GONE);
			} else {
				error_pelak.setVisibility(View.VISIBLE);
				res = false;
			}
		}
		return res;
	}

	public boolean checkValidModel() {
		boolean res = true;
		if (StringUtil.isEmpty(model + "")) {
			error_model.setVisibility(View.GONE);
		} else {
			if (ValidatorUtil.validModel(model)) {
				error_model.setVisibility(View.GONE);
			} else {
				error_model.setVisibility(View.VISIBLE);
				res = false;
			}
		}
		return res;
	}

	/**
	 * An empty VIN is allowed; a non-empty one passes when validVin returns non-null.
	 */
	public boolean checkValidVin() {
		boolean res = true;
		if (StringUtil.isEmpty(vin)) {
			error_vin.setVisibility(View.GONE);
		} else {
			if (ValidatorUtil.validVin(vin) != null) {
				error_vin.setVisibility(View.GONE);
			} else {
				error_vin.setVisibility(View.VISIBLE);
				res = false;
			}
		}
		return res;
	}

	/**
	 * Same rule as the VIN check: empty passes, otherwise validBarcode must return non-null.
	 */
	public boolean checkValidBarcode() {
		boolean res = true;
		if (StringUtil.isEmpty(barcode)) {
			error_barcode.setVisibility(View.GONE);
		} else {
			if (ValidatorUtil.validBarcode(barcode) != null) {
				error_barcode.setVisibility(View.GONE);
			} else {
				error_barcode.setVisibility(View.VISIBLE);
				res = false;
			}
		}
		return res;
	}

	/**
	 * Each enabled check is called before validform is tested, so every invalid section shows its
	 * error at once; once validform is false it stays false.
	 */
	private void save() {
		boolean validform = true;
		if (can_edit_vin) {
			vin = StringUtil.convertToString(et_vin);
			if (checkValidVin() && validform) {
				validform = true;
			} else {
				validform = false;
			}
		}

		if (can_edit_pelak) {
			n2 = StringUtil.convertToString(et_n2);
			c = sp_c.getSelectedItem().toString();
			// Keeps only the first character of the selected spinner text, so a three-character
			// entry sends just its first character.
			if (c.length() > 1)
				c = c.substring(0, 1);
			n3 = StringUtil.convertToString(et_n3);
			ir_2 = StringUtil.convertToString(et_ir);
			// str_pelak is built only when the plate is valid, and is null for an empty plate;
			// otherwise it keeps the earlier value. The second check repeats the same validation
			// just to update validform.
			if (checkValidPelak()) {
				str_pelak = ValidatorUtil.validPelak(n2, n3, c, ir_2);
			}
			if (checkValidPelak() && validform) {
				validform = true;
			} else {
				validform = false;
			}
		}

		if (can_edit_barcode) {
			barcode = StringUtil.convertToString(et_barcode);
			if (checkValidBarcode() && validform) {
				validform = true;
			} else {
				validform = false;
			}
		}

		if (can_edit_model) {
			model = ValidatorUtil.correctModel(
					StringUtil.convertToInt(et_model, true)
			);
			if (checkValidModel() && validform) {
				validform = true;
			} else {
				validform = false;
			}
		}
		// Car type and theme are taken as the spinners' selected uids, and km values are parsed as
		// longs, with no validation.
		if (can_edit_ctype){
			sp_ctype_sub=ctype_sub.getSelectedItemUid();
		}
		if (can_edit_theme){
			sp_theme=theme.getSelectedItemUid();
		}
		if (can_edit_km){
			km= StringUtil.convertToLong(et_km, true);
			monthly_km= StringUtil.convertToLong(et_monthly_km, true);
		}
		if (validform) {
			// The request uses the current car uid from settings and the fields in constructor
			// order, with an empty string in the sixth slot.
			Call<ResCarMenuDto> caller = ApiIntermediate.editCar(
					new ReqEditCarDto(
							SettingMgr.getInstance().getCurCarUid(),
							vin,
							barcode,
							str_pelak,
							model,
							"",
							sp_ctype_sub,km,monthly_km,sp_theme));
			HelperDialog.loadData(HelperContext.getMainActivity(), caller, new CHD_Listener<Response<ResCarMenuDto>>() {
				@Override
				public void afterSuccess(Response<ResCarMenuDto> response) {
					// The cached car info is replaced only when a body came back; the listener is
					// notified and the dialog closed either way.
					if (response.body() != null) {
						FragmentCarInfo.setCurCarInfo(response.body().getResults());
					}
					listener.afterSuccess(response);
					dismiss();
				}

				@Override
				public void afterFailed(Response<ResCarMenuDto> response) {
					// Unlike a failed delete, a failed edit is passed to the listener and also
					// closes the dialog.
					listener.afterFailed(response);
					dismiss();
				}
			});
		}
	}


}
