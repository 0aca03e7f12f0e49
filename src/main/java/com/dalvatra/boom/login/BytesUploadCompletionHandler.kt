package com.dalvatra.boom.login

/**
 * 按字节上传的结果与按文件上传的处理相同
 */
internal typealias BytesUploadCompletionHandler = FileUploadCompletionHandler
