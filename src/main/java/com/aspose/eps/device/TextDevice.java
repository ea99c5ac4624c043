package com.aspose.eps.device;

import com.aspose.eps.PsConverterException;
import com.aspose.page.PageCanvas;
import com.aspose.page.IMultiPageDevice;
import com.aspose.page.internal.graphics2.Type1Font;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

/**
 * The device which collects drawn text page by page.
 */
public class TextDevice extends PageCanvas implements IMultiPageDevice{
    private static final String CLASS_NAME = TextDevice.class.getName();
    
    /**
     * Property key that enables emitting of non-fatal warnings.
     */
    public static final String EMIT_WARNINGS = CLASS_NAME + ".EMIT_WARNINGS";
    /**
     * Property key that enables emitting of errors which have not been processed.
     */
    public static final String EMIT_ERRORS   = CLASS_NAME + ".EMIT_ERRORS";
    
    boolean restoreOnDispose = true;
    
    protected int pageNumber;
    private List<String> pages;
    StringBuilder pageBuffer;
    
    /**
     * Create new TextDevice object.
     */
    public TextDevice(){
        initialize();
    }
    
    @Override
    public void renew() {
        super.renew();
        initialize();
    }
    
    private void initialize(){
        // Fresh list on every renew, so devices created before keep the old list.
        super.setFont(new Type1Font(new Font("Dialog",Font.PLAIN,12),null));
        pages = new ArrayList<String>();
        pageNumber = 0;
        restoreOnDispose = true;
    }
    
    /**
     * Child device shares the parent's pages list, so pages closed on either one land in a single
     * list. The buffer is shared only until one of them opens a new page.
     */
    TextDevice(TextDevice parent, boolean restoreOnDispose){
        super(parent);
        this.restoreOnDispose = restoreOnDispose;
        this.pages = parent.pages;
        this.pageBuffer = parent.pageBuffer;
        this.pageNumber = parent.pageNumber;
    }
    
    @Override
    protected void writeBackground2(){
    }

    @Override
    public void startDocument(){
        openPage("");
    }

    @Override
    public void endDocument(){
        // Stores the last page only if it holds text and differs from the last stored page, so a
        // page already closed through closePageIfCurrent is not stored twice.
        if (pageBuffer!=null && pageBuffer.length()>0){
            if (pages.size()>0){
                if (pages.get(pages.size()-1).equals(pageBuffer.toString())==false) closePage();
            }else{
                closePage();
                // With no page stored before, the page counter is advanced past the page just
                // closed.
                pageNumber += 1;
            }
        }
    }
    
    @Override
    public void dispose(){
        if (restoreOnDispose){
            restoreOnDispose = false;
        }
    }
    

    @Override
    public void setSize(Dimension size) {
    }

    @Override
    public boolean isDirectRGB() {
        return false;
    }    

    @Override
    public void reset() {
        // Clears the shared list in place, so child devices see it empty too. The page buffer is
        // left as it is.
        pages.clear();
        pageNumber = 0;
    }
    
    public void reset(boolean reset_page_numbers) {
        resetBuffer();
        if (reset_page_numbers) {
            pages.clear();
            pageNumber = 0;
        }else{
            // Steps back one page, never below zero. Both 1 and 0 become 0.
            pageNumber = pageNumber>1 ? pageNumber-1 : 0;
        }
    }
    
    private void resetBuffer(){
        pageBuffer = new StringBuilder();
    }

    @Override
    public void initPageNumbers(){
    }

    @Override
    public boolean openPage(String name){
        // The name is ignored, and so is the size passed on, since the other overload does not
        // read it.
        return openPage((float)size.getWidth(), (float)size.getHeight() );
    }

    @Override
    public boolean openPage(float width, float height){
        // Text drawn before this call survives only if closePage ran first.
        pageBuffer = new StringBuilder();
        pageNumber += 1;
        if (pageNumber>1) restoreOnDispose = true;
        return true;
    }


    
    @Override
    public void closePage(){
        if (pageBuffer.length()>0){
            // Each stored page ends with a blank line. Empty buffers are never stored, so the list
            // can be shorter than pageNumber.
            pageBuffer.append("\r\n\r\n");
            pages.add(pageBuffer.toString());
        }
    }
    
    void closePageIfCurrent(int page_number){
        if (pageNumber==page_number){
            // Same duplicate guard as endDocument, applied only when the given number is the
            // current page.
            if ((pages.size()>0 && pages.get(pages.size()-1).equals(pageBuffer.toString())==false) || (pages.size()==0 && pageBuffer!=null && pageBuffer.length()>0)) closePage();
        }
    }
    
    /**
     * Returns current page number in buffer.
     */
    @Override
    public int getCurrentPageNumber(){
        return pageNumber;
    }

    /**
     * Update parameters of this device with parameters of source device.
     */
    @Override
    public void updatePageParameters(IMultiPageDevice source){
        // Shares, not copies, the source's list and buffer. The source must be a TextDevice, or
        // the cast throws ClassCastException.
        pages      = ((TextDevice)source).pages;
        pageBuffer = ((TextDevice)source).pageBuffer;
        pageNumber = source.getCurrentPageNumber();
    }
    
    @Override
    public PageCanvas create(){
        return new TextDevice(this,true);
    }

    protected PageCanvas copyDevice() {
        return new TextDevice(this,true);
    }
    
    @Override
    public void drawString(String s, float x, float y){
        // Coordinates are ignored. Every drawn string is followed by one space.
        pageBuffer.append(s);
        pageBuffer.append(' ');
    }
    
    /**
     * Returns "TextDevice".
     */
    @Override
    public String toString(){
        return "TextDevice"; 
    }    
    
    @Override
    public void writeWarning(String message){
        if (isProperty(EMIT_WARNINGS)){
            if (saveOptions.isDebug()) System.out.println(message);
            saveOptions.getExceptions().add(new PsConverterException("WARNING: "+message));
        }
    }

    /**
     * Returns the collection of rendered pages, one text string per page.
     */
    public List<String> getPages(){
        return pages;
    }
    
    /**
     * Returns string containing concatenation of the text of all pages in buffer. 
     */
    public String getText(){
        return getText(0,0);
    }
    
    /**
     * Returns string containing concatenation of the text of the specified range of pages in buffer.
     * A last page of 0 means all pages up to the end.
     * @return String 
     */    
    public String getText(int first_page, int last_page){
        if (first_page<0) first_page = 0;
        if (last_page<0) last_page = 0;
        
        // Returns null, not an empty string, when nothing is stored or the first page is past the
        // end.
        if (pages==null || pages.size()==0 || first_page>=pages.size()) return null;
        // The last page is included, as in PsDocument.extractText. With 5 pages, getText(1,3) joins
        // pages 1 to 3, and getText(0,0) joins all 5.
        if (last_page==0 || last_page>=pages.size()) last_page = pages.size()-1;
        
        StringBuilder sb = new StringBuilder();
        for(int i=first_page;i<=last_page;i++){
            sb.append(pages.get(i));
            sb.append(' ');
        }
        return sb.toString();
    }
 }
