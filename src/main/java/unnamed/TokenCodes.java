/*
 * Integer codes for keyword names, in three nested groups. The same name has a different code in
 * each group, and no value repeats across the groups.
 */
package unnamed;

public interface TokenCodes
{
	/**
	 * Bounds a range from 51 to 55, and the ControlKeywordCodes values 52 to 54 fall inside it.
	 */
	int FIRST_EXTRA_TOKEN             = 51;

	int LAST_EXTRA_TOKEN              = 55;

    interface ControlKeywordCodes {
        int DO      = 52;
        int IF      = 53;
        int FOR     = 54;
    }

	/**
	 * Together with KeywordCodes, these values cover 1 to 50 except 12 and 27 to 32.
	 */
	interface PrimitiveKeywordCodes {
        int VOID    = 50;
        int TRY     = 16;
        int THIS    = 33;
        int NEW     = 9;
        int INT     = 8;
        int IF      = 6;
        int GOTO    = 25;
        int FOR     = 7;
        int ELSE    = 20;
        int DO      = 5;
        int CHAR    = 19;
        int CASE    = 18;
        int BYTE    = 17;
        int LONG    = 26;
    }

    /**
     * The values run from 1 to 49 with gaps, and none of them is used by the other two groups.
     */
    interface KeywordCodes {
        int VOID     = 34;
        int WHILE    = 44;
        int TRY      = 11;
        int THROW    = 43;
        int THIS     = 24;
        int SUPER    = 42;
        int SHORT    = 41;
        int RETURN   = 49;
        int PUBLIC   = 48;
        int NEW      = 10;
        int NATIVE   = 47;
        int LONG     = 23;
        int INT      = 4;
        int IMPORT   = 46;
        int IF       = 2;
        int GOTO     = 22;
        int FOR      = 3;
        int FLOAT    = 40;
        int FINAL    = 39;
        int ELSE     = 21;
        int DOUBLE   = 45;
        int DO       = 1;
        int CONST    = 38;
        int CLASS    = 37;
        int CHAR     = 15;
        int CATCH    = 36;
        int CASE     = 14;
        int BYTE     = 13;
        int BREAK    = 35;
    }
}
