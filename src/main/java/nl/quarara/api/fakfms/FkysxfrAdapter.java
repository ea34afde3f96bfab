package nl.quarara.api.fakfms;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import java.math.BigDecimal;

/**
 * Adapter for the host program FKYSXFR. Each getter and setter reads or writes one element of the
 * PCML document by its path, so each path string must match an element name in the PCML source
 * exactly.
 */
public class FkysxfrAdapter extends FakFmsAdapter 
{
    /**
     * Resource name of the PCML source that describes the FKYSXFR parameters. It is returned by
     * getPcmlName.
     */
    static final String PCMLNAME = "nl.quarara.api.fakfms.pcml.fkysxfr";
    /**
     * Name of the host program, returned by getPgmName. It must agree with the program element
     * "FKYSXFR" used as the prefix of every path in this class.
     */
    static final String PGMNAME = "FKYSXFR";
    
    public FkysxfrAdapter(AS400 asCon) throws PcmlException 
    {
        // Connection handling and creation of the pcml document are left to FakFmsAdapter.
        super(asCon);
    }  

    // get for element P0RTN
    // Numeric return codes 1 to 9 are translated to FKS message ids
    @Override
    public String getP0RTN() throws PcmlException
    {
        String value;
        
        // The return code sits at the top level of the FKYSXFR document, unlike the other
        // elements, which are all under P1PARM.
        value = (String)pcml.getValue("FKYSXFR.P0RTN");
        // Trim before comparing, so a code padded with blanks, such as "1 ", still matches one of
        // the checks below; the trimmed value is also what gets returned when nothing matches.
        value = value.trim();
        
        // The checks run in sequence and each compares against the current value. After a swap the
        // value starts with "FKS", so no later check can match and each code is translated at most
        // once. For example "8" becomes "FKS0251" and is returned as is.
        if("1".equals(value))
        {
            value = "FKS0247";
        }
        if("2".equals(value))
        {
            value = "FKS0248";
        }
        if("3".equals(value))
        {
            value = "FKS0259";
        }
        if("4".equals(value))
        {
            value = "FKS0261";
        }
        if("5".equals(value))
        {
            value = "FKS0258";
        }
        if("6".equals(value))
        {
            value = "FKS0257";
        }
        if("7".equals(value))
        {
            value = "FKS0260";
        }
        if("8".equals(value))
        {
            value = "FKS0251";
        }
        if("9".equals(value))
        {
            value = "FKS0252";
        }
        // Any value other than the single digits 1 to 9 is returned trimmed but otherwise
        // untranslated. That covers an empty return code, "0", or a longer number such as "10", so
        // callers can get either a raw code or an FKS message id.
        return value;
    }
    
    // set for element P0RTN
    public void setP0RTN(String _P0RTN) throws PcmlException
    {
        // The setter stores the raw text as given. Only the getter translates codes, so a value
        // set here and read back may come back as an FKS id.
        pcml.setValue("FKYSXFR.P0RTN",_P0RTN);
    }

    // get for element P1AWST
    public String getP1AWST() throws PcmlException
    {
        // Elements under P1PARM are read with a cast to String or BigDecimal. The cast has to
        // agree with the type the element has in the PCML document, or a ClassCastException is
        // thrown at runtime.
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1AWST");
    }
    
    // set for element P1AWST
    public void setP1AWST(String _P1AWST) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1AWST",_P1AWST);
    }

    // get for element P1AEDT
    public BigDecimal getP1AEDT() throws PcmlException
    {        
        // This element is numeric in the PCML document, so it is read as BigDecimal.
        return (BigDecimal)pcml.getValue("FKYSXFR.P1PARM.P1AEDT");
    }
    
    // set for element P1AEDT
    public void setP1AEDT(BigDecimal _P1AEDT) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1AEDT",_P1AEDT);
    }

    // get for element P1AYST
    public String getP1AYST() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1AYST");
    }
    
    // set for element P1AYST
    public void setP1AYST(String _P1AYST) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1AYST",_P1AYST);
    }

    // get for element P1AOPC
    public BigDecimal getP1AOPC() throws PcmlException
    {
        return (BigDecimal)pcml.getValue("FKYSXFR.P1PARM.P1AOPC");
    }
    
    // set for element P1AOPC
    public void setP1AOPC(BigDecimal _P1AOPC) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1AOPC",_P1AOPC);
    }

    // get for element P1CNVA
    public BigDecimal getP1CNVA() throws PcmlException
    {
        return (BigDecimal)pcml.getValue("FKYSXFR.P1PARM.P1CNVA");
    }
    
    // set for element P1CNVA
    public void setP1CNVA(BigDecimal _P1CNVA) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1CNVA",_P1CNVA);
    }

    // get for element P1A7CD
    public String getP1A7CD() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1A7CD");
    }
    
    // set for element P1A7CD
    public void setP1A7CD(String _P1A7CD) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1A7CD",_P1A7CD);
    }

    // get for element P1ABQT
    public BigDecimal getP1ABQT() throws PcmlException
    {
        return (BigDecimal)pcml.getValue("FKYSXFR.P1PARM.P1ABQT");
    }
    
    // set for element P1ABQT
    public void setP1ABQT(BigDecimal _P1ABQT) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1ABQT",_P1ABQT);
    }

    // get for element P1ASNB
    public BigDecimal getP1ASNB() throws PcmlException
    {
        return (BigDecimal)pcml.getValue("FKYSXFR.P1PARM.P1ASNB");
    }
    
    // set for element P1ASNB
    public void setP1ASNB(BigDecimal _P1ASNB) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1ASNB",_P1ASNB);
    }

    // get for element P1AAPR
    public BigDecimal getP1AAPR() throws PcmlException
    {
        return (BigDecimal)pcml.getValue("FKYSXFR.P1PARM.P1AAPR");
    }
    
    // set for element P1AAPR
    public void setP1AAPR(BigDecimal _P1AAPR) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1AAPR",_P1AAPR);
    }

    // get for element P1ACQT
    public BigDecimal getP1ACQT() throws PcmlException
    {
        return (BigDecimal)pcml.getValue("FKYSXFR.P1PARM.P1ACQT");
    }
    
    // set for element P1ACQT
    public void setP1ACQT(BigDecimal _P1ACQT) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1ACQT",_P1ACQT);
    }

    // get for element P1BICD
    public String getP1BICD() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1BICD");
    }
    
    // set for element P1BICD
    public void setP1BICD(String _P1BICD) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1BICD",_P1BICD);
    }

    // get for element P1A8CD
    public String getP1A8CD() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1A8CD");
    }
    
    // set for element P1A8CD
    public void setP1A8CD(String _P1A8CD) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1A8CD",_P1A8CD);
    }

    // get for element P1ATNB
    public BigDecimal getP1ATNB() throws PcmlException
    {
        return (BigDecimal)pcml.getValue("FKYSXFR.P1PARM.P1ATNB");
    }
    
    // set for element P1ATNB
    public void setP1ATNB(BigDecimal _P1ATNB) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1ATNB",_P1ATNB);
    }

    // get for element P1A9CD
    public String getP1A9CD() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1A9CD");
    }
    
    // set for element P1A9CD
    public void setP1A9CD(String _P1A9CD) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1A9CD",_P1A9CD);
    }

    // get for element P1BACD
    public String getP1BACD() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1BACD");
    }
    
    // set for element P1BACD
    public void setP1BACD(String _P1BACD) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1BACD",_P1BACD);
    }

    // get for element P1BDCD
    public String getP1BDCD() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1BDCD");
    }
    
    // set for element P1BDCD
    public void setP1BDCD(String _P1BDCD) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1BDCD",_P1BDCD);
    }

    // get for element P1BECD
    public String getP1BECD() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1BECD");
    }
    
    // set for element P1BECD
    public void setP1BECD(String _P1BECD) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1BECD",_P1BECD);
    }

    // get for element P1BFCD
    public String getP1BFCD() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1BFCD");
    }
    
    // set for element P1BFCD
    public void setP1BFCD(String _P1BFCD) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1BFCD",_P1BFCD);
    }

    // get for element P1BCCD
    public String getP1BCCD() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1BCCD");
    }
    
    // set for element P1BCCD
    public void setP1BCCD(String _P1BCCD) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1BCCD",_P1BCCD);
    }

    // get for element P1BKCD
    public String getP1BKCD() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1BKCD");
    }
    
    // set for element P1BKCD
    public void setP1BKCD(String _P1BKCD) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1BKCD",_P1BKCD);
    }

    // get for element P1BGCD
    public String getP1BGCD() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1BGCD");
    }
    
    // set for element P1BGCD
    public void setP1BGCD(String _P1BGCD) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1BGCD",_P1BGCD);
    }

    // get for element P1BHCD
    public String getP1BHCD() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1BHCD");
    }
    
    // set for element P1BHCD
    public void setP1BHCD(String _P1BHCD) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1BHCD",_P1BHCD);
    }

    // get for element P1AJTX
    public String getP1AJTX() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1AJTX");
    }
    
    // set for element P1AJTX
    public void setP1AJTX(String _P1AJTX) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1AJTX",_P1AJTX);
    }

    // get for element P1AKTX
    public String getP1AKTX() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1AKTX");
    }
    
    // set for element P1AKTX
    public void setP1AKTX(String _P1AKTX) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1AKTX",_P1AKTX);
    }

    // get for element P1AUNB
    public BigDecimal getP1AUNB() throws PcmlException
    {
        return (BigDecimal)pcml.getValue("FKYSXFR.P1PARM.P1AUNB");
    }
    
    // set for element P1AUNB
    public void setP1AUNB(BigDecimal _P1AUNB) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1AUNB",_P1AUNB);
    }

    // get for element P1AVNB
    public BigDecimal getP1AVNB() throws PcmlException
    {
        return (BigDecimal)pcml.getValue("FKYSXFR.P1PARM.P1AVNB");
    }
    
    // set for element P1AVNB
    public void setP1AVNB(BigDecimal _P1AVNB) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1AVNB",_P1AVNB);
    }

    // get for element P1AFNA
    public String getP1AFNA() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1AFNA");
    }
    
    // set for element P1AFNA
    public void setP1AFNA(String _P1AFNA) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1AFNA",_P1AFNA);
    }

    // get for element P1AGNA
    public String getP1AGNA() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1AGNA");
    }
    
    // set for element P1AGNA
    public void setP1AGNA(String _P1AGNA) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1AGNA",_P1AGNA);
    }

    // get for element P1AHNA
    public String getP1AHNA() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1AHNA");
    }
    
    // set for element P1AHNA
    public void setP1AHNA(String _P1AHNA) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1AHNA",_P1AHNA);
    }

    // get for element P1AINA
    public String getP1AINA() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1AINA");
    }
    
    // set for element P1AINA
    public void setP1AINA(String _P1AINA) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1AINA",_P1AINA);
    }

    // get for element P1AJNA
    public String getP1AJNA() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1AJNA");
    }
    
    // set for element P1AJNA
    public void setP1AJNA(String _P1AJNA) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1AJNA",_P1AJNA);
    }

    // get for element P1AKNA
    public String getP1AKNA() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1AKNA");
    }
    
    // set for element P1AKNA
    public void setP1AKNA(String _P1AKNA) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1AKNA",_P1AKNA);
    }

    // get for element P1ALNA
    public String getP1ALNA() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1ALNA");
    }
    
    // set for element P1ALNA
    public void setP1ALNA(String _P1ALNA) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1ALNA",_P1ALNA);
    }

    // get for element P1AMNA
    public String getP1AMNA() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1AMNA");
    }
    
    // set for element P1AMNA
    public void setP1AMNA(String _P1AMNA) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1AMNA",_P1AMNA);
    }

    // get for element P1ANNA
    public String getP1ANNA() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1ANNA");
    }
    
    // set for element P1ANNA
    public void setP1ANNA(String _P1ANNA) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1ANNA",_P1ANNA);
    }

    // get for element P1AONA
    public String getP1AONA() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1AONA");
    }
    
    // set for element P1AONA
    public void setP1AONA(String _P1AONA) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1AONA",_P1AONA);
    }

    // get for element P1APNA
    public String getP1APNA() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1APNA");
    }
    
    // set for element P1APNA
    public void setP1APNA(String _P1APNA) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1APNA",_P1APNA);
    }

    // get for element P1BLCD
    public String getP1BLCD() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1BLCD");
    }
    
    // set for element P1BLCD
    public void setP1BLCD(String _P1BLCD) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1BLCD",_P1BLCD);
    }

    // get for element P1WUOB
    public String getP1WUOB() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1WUOB");
    }
    
    // set for element P1WUOB
    public void setP1WUOB(String _P1WUOB) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1WUOB",_P1WUOB);
    }

    // get for element P1BVST
    public String getP1BVST() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1BVST");
    }
    
    // set for element P1BVST
    public void setP1BVST(String _P1BVST) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1BVST",_P1BVST);
    }

    // get for element P1O5CD
    public String getP1O5CD() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1O5CD");
    }
    
    // set for element P1O5CD
    public void setP1O5CD(String _P1O5CD) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1O5CD",_P1O5CD);
    }

    // get for element P1L0ST
    public String getP1L0ST() throws PcmlException
    {
        return (String)pcml.getValue("FKYSXFR.P1PARM.P1L0ST");
    }
    
    // set for element P1L0ST
    public void setP1L0ST(String _P1L0ST) throws PcmlException
    {
        pcml.setValue("FKYSXFR.P1PARM.P1L0ST",_P1L0ST);
    }

    /**
     * Resets every element before a call so that values from an earlier call on this adapter are
     * not sent again. Character elements are set to "" and numeric elements to zero. Any element
     * added to the getters and setters needs a matching line here, or it keeps its old value
     * between calls.
     */
    @Override
    public void initialize() throws PcmlException {
        // return code
        setP0RTN("");

        // Parameters 1
        setP1AWST("");
        // The numeric elements take BigDecimal values, matching the casts in their getters. A
        // String here would not match the type used by the getter.
        setP1AEDT(new BigDecimal(0));
        setP1AYST("");
        setP1AOPC(new BigDecimal(0));
        setP1CNVA(new BigDecimal(0));
        setP1A7CD("");
        setP1ABQT(new BigDecimal(0));
        setP1ASNB(new BigDecimal(0));
        setP1AAPR(new BigDecimal(0));
        setP1ACQT(new BigDecimal(0));
        setP1BICD("");
        setP1A8CD("");
        setP1ATNB(new BigDecimal(0));
        setP1A9CD("");
        setP1BACD("");
        setP1BDCD("");
        setP1BECD("");
        setP1BFCD("");
        setP1BCCD("");
        setP1BKCD("");
        setP1BGCD("");
        setP1BHCD("");
        setP1AJTX("");
        setP1AKTX("");
        setP1AUNB(new BigDecimal(0));
        setP1AVNB(new BigDecimal(0));
        setP1AFNA("");
        setP1AGNA("");
        setP1AHNA("");
        setP1AINA("");
        setP1AJNA("");
        setP1AKNA("");
        setP1ALNA("");
        setP1AMNA("");
        setP1ANNA("");
        setP1AONA("");
        setP1APNA("");
        setP1BLCD("");
        setP1WUOB("");
        setP1BVST("");
        setP1O5CD("");
        setP1L0ST("");
    }

    /**
     * Used by the base adapter to locate the PCML source for this program.
     */
    protected String getPcmlName() {
        return (PCMLNAME);
    }

    /**
     * Used by the base adapter to name the program being called.
     */
    protected String getPgmName() {
        return (PGMNAME);
    }
}
