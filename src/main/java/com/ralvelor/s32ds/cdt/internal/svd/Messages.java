/*
 * Declares the localized message texts used across the SVD plugin as public static String fields.
 * The static initializer calls NLS.initializeMessages, which fills each field from the properties
 * bundle named by BUNDLE_NAME. The key it reads is the field's own name, so renaming a field means
 * renaming its key in the bundle too. Code elsewhere reads the fields directly once the class has
 * loaded.
 */
package com.ralvelor.s32ds.cdt.internal.svd;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    /**
     * Base name of the properties bundle that NLS resolves on the plugin's class path. It must
     * match the package path of the messages properties file, or the fields stay unset.
     */
    private static final String BUNDLE_NAME = "com.ralvelor.s32ds.cdt.internal.svd.messages"; //$NON-NLS-1$

    /**
     * Private so that no instance is ever created; the class only carries static fields.
     */
    private Messages() {
    }

    /**
     * Each field is assigned by NLS reflection when the class loads. A field whose key is missing
     * from the bundle gets a placeholder text from NLS, not null.
     */
    public static String _0_value_should_match_1;
    public static String _0_value_should_not_be_empty;
    public static String BitRangeType_mbs_0_should_be_great_than_or_equal_to_lsb_1;
    public static String DimIndexType_range_start_should_be_less_than_range_end;
    public static String _error_of_parsing_0_value_with_radix_1;
    public static String CdtDebugSvdActivator_duplicate_svd_source_provider_for_0;
    public static String ParseSvdJob_invalid_url_for_svd_file_0;
    public static String SvdCache_parse_svd_sources;
    public static String SvdCache_no_sources;
    public static String SvdCache_cannot_build_svd_model_from_0_file;
    public static String SvdCache_cannot_build_aggregated_model_0;
    public static String SvdMemoryModelManager_cannot_fetch_memory_model_for_uid_0;
    public static String SvdParser_cannot_create_svd_parser;
    public static String SvdParser_cannot_parse_file;
    public static String SvdRegistersInterchange_cannot_marshal_registers_0;
    public static String SvdRegistersInterchange_cannot_unmarshal_registers_0;
    public static String SvdWalker_cannot_find_referenced_peripheral_with_name_0;
    public static String SvdWalker_field_0_enumeratedvalue_1_requires_value;
    public static String SvdWalker_field_0_requires_some_description_of_the_bit_range;
    public static String SvdWalker_field_0_with_bitoffset_should_have_bitwidth;
    public static String SvdWalker_field_0_with_lsb_should_have_msb;
    public static String SvdWalker_register_cluster_0_dimension_1_is_not_equal_to_index_size_2;
    public static String SvdWalker_register_0_with_dimension_1_should_have_attribute_dimindex;
    public static String SvdWalker_register_cluster_0_with_dimension_1_should_have_non_zero_attribute_dimincrement;
    public static String SvdPeripheralRegistersView_svd_models_title;
    public static String SvdPeripheralRegistersView_model_default_title;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
}
