/*
 * Holds the SQL text used to drill down the batteries table from brand to model, engine group and
 * range, then to one battery's details and its SOFA texts. Each method returns a statement whose
 * "?" placeholders must be bound in the order its Javadoc lists.
 */
package com.bosch.batteryapp.db;

public class DBQuery {

	// Static Lines
	static final String[] batteryLines = { "S3", "S4", "S5", "S4EFB", "S5AGM" };

	// Tables
	static final String tableBatteries = "batteries";
	static final String tableBatteriesDetails = "batteries_details";
	static final String tableSofa = "sofa";

	// Selects for Brands
	protected final String getBrands = "select distinct brand from batteries order by brand";
	/**
	 * Same ordering as getBrands, but each brand's first character is returned once, so brands
	 * "Alpha" and "Avon" give a single "A" row.
	 */
	protected final String getBrandsIndex = "select distinct substr(brand,1,1) from batteries order by brand";

	// Select for Models
	/**
	 * 0 = brand
	 * */
	protected String getModels() {
		return "select distinct model from batteries where brand = ? "
				+ " order by model";
	}

	// Select for Engine Groups
	/**
	 * 0 = brand
	 * 1 = model
	 * */
	protected String getEngines() {
		return "select distinct modgr from batteries where "
				+ "brand = ? and model = ? "
				+ " order by modgr";
	}

	// Select for Ranges
	/**
	 * 0 = brand
	 * 1 = model
	 * 2 = engine
	 * */
	protected String getRanges() {
		return "select distinct mot_erg, modgr_mot_erg, range from batteries where "
				+ "brand = ? and model = ? and modgr = ? "
				+ " order by modgr";
	}

	/**
	 * 0 = Order_Number
	 * */
	protected String getBatteryDetails() {
		return "select m_aa_ersatz, ksn_nummer, typformel, etn_nummer, "
				+ " spannung, kapazitaet, kaeltepruefstrom, abmessungen, "
				+ " bildnummern_02, bildnummern_03, bildnummern_04, bildnummern_06, line "
				+ " from batteries_details where ksn_nummer = ?";
	}

	/**
	 * 0 = Brand
	 * 1 = Model
	 * 2 = Engine
	 * 3 = Type
	 * 4 = Range
	 * 5 = ORDER NUMER
	 * */

	protected String getSofaKeys(String productLine) {
		// The product line becomes part of the column names, so "S4" selects S4_SOFA and
		// S4_KSN_NUMMER and filters on S4_KSN_NUMMER; it is joined in as text rather than bound,
		// so it must be a column prefix that exists in the batteries table.
		String sqlPart = productLine + "_SOFA" + ", " + productLine
				+ "_KSN_NUMMER";
		return "select "
				+ sqlPart
				+ " from "
				+ tableBatteries
				+ " where brand = ? and model = ? and modgr = ? "
				+ "  and MOT_ERG = ? and range = ? "
				+ " and "
				+ productLine
				+ "_KSN_NUMMER = ?";
	}

	/**
	 * 0 = SOFAKeys
	 * 1 = Language
	 * */
	protected String getSofa() {
		return "select sfbez from " + tableSofa
				+ " where sofa = ? and spras = ?";
	}

}
