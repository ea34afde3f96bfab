// Stand-in for the maker's FMS adapter nl.quarara.fms.common.api.as400.adapter.EkulxfrAdapter (not available):
// calls FMS program EKULXFR through its PCML document (pcml/ekulxfr.pcml), with only the members eMapping calls.
package nl.quarara.fms.common.api.as400.adapter;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class EkulxfrAdapter extends PcmlAdapter
{
   static final String PCMLNAME = "nl.quarara.fms.common.api.as400.adapter.pcml.ekulxfr";
   static final String PGMNAME = "EKULXFR";

   public EkulxfrAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public void setAdministratie(String administratie) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".Administratie", administratie);
   }

   public void setKVKDossiernr(String kvkDossiernr) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".KVKDossiernr", kvkDossiernr);
   }

   public void setRelBTWNummer(String relBTWNummer) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".RelBTWNummer", relBTWNummer);
   }

   public void setRelStamkode(String relStamkode) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".RelStamkode", relStamkode);
   }

   public String getRelatie() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".Relatie");
   }

   public void setRelatieIBANNummer(String relatieIBANNummer) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".RelatieIBANNummer", relatieIBANNummer);
   }

   public String getReturnCode() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P0RTN");
   }

   /**
    * Every parameter gets its starting value from the init attribute of its PCML document.
    */
   @Override
   protected void initialize() throws PcmlException
   {
   }

   @Override
   protected String getPcmlName()
   {
      return PCMLNAME;
   }

   @Override
   protected String getPgmName()
   {
      return PGMNAME;
   }
}
