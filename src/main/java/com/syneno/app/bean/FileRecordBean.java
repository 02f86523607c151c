/*
 * Describes one stored file from a call: ID, display name, type code, path, inline content,
 * direction and creation time. Every string field starts as "" and fileDirect starts as 0. A bean
 * made by the no-argument constructor therefore returns no null unless a setter stores one.
 */
package com.syneno.app.bean;

public class FileRecordBean
{
    private String fileRecordId = "";
    private String fileName = "";//文件名称，按照一定规则进行单方呼叫后显示给UI的文件名称
    private String fileType = "";//文件类型，01：文本，02：音频，03：视频
    private String filePath = "";//文件路径,如果是文本，则内容为空，存放内容如下
    private String fileContent = "";
    private int fileDirect = 0;//文件方向，1：呼出，2：呼入
    private String createTime = "";//创建时间，yyyy-mm-dd hh:mi:ss
    
    public FileRecordBean()
    {}
    
    public String getCreateTime()
    {
        return createTime;
    }
    public String getFileContent()
    {
        return fileContent;
    }
    /**
     * The initial value 0 matches neither direction code 1 nor 2.
     */
    public int getFileDirect()
    {
        return fileDirect;
    }
    public String getFileName()
    {
        return fileName;
    }
    public String getFilePath()
    {
        return filePath;
    }
    public String getFileRecordId()
    {
        return fileRecordId;
    }
    /**
     * The type is kept as a two-character string such as "01", so comparisons need string
     * equality, not numeric comparison.
     */
    public String getFileType()
    {
        return fileType;
    }
    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }
    public void setFileContent(String fileContent)
    {
        this.fileContent = fileContent;
    }
    public void setFileDirect(int fileDirect)
    {
        this.fileDirect = fileDirect;
    }
    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }
    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }
    public void setFileRecordId(String fileRecordId)
    {
        this.fileRecordId = fileRecordId;
    }
    public void setFileType(String fileType)
    {
        this.fileType = fileType;
    }
    
    
}
