/*
 * Row of a top-ranking list. It supplies market and code for PbCodeInterface, and also holds the
 * sort field and value, integer prices, a count, id, range, name and an expand flag.
 */
package com.galrero.uimanager.data;

public class PbTopRankData  implements PbCodeInterface
{
	public short market;
	public String code;
	public short sortField;
	public float fSortValue;
	public int nLastClose;
	public int nLastClear;//昨结
	public int nLastPrice;//最新价
	public int count;
	public short id;
	public short range;
	public String name;
	public boolean isExpand = false;
	public void copyData(PbTopRankData topRankData){
		// code is duplicated with new String, so a source whose code is null throws
		// NullPointerException.
		this.code = new String(topRankData.code);
		this.market = topRankData.market;
		this.sortField = topRankData.sortField;
		this.fSortValue = topRankData.fSortValue;
		this.nLastClose = topRankData.nLastClose;
		this.nLastClear = topRankData.nLastClear;
		this.nLastPrice = topRankData.nLastPrice;
		this.count = topRankData.count;
		this.id = topRankData.id;
		this.range = topRankData.range;
		this.isExpand = topRankData.isExpand;
	}
	
    public PbTopRankData()
    {
    	// name and code start as empty strings, so getCode on a fresh object returns "" rather
    	// than null.
    	name = new String();
    	code = new String();
   }
    
	@Override
	public short getMarket()
    {
	    return market;
    }

    @Override
    public String getCode()
    {
	    return code;
    }
}
