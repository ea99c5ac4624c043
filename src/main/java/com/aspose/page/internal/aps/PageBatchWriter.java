package com.aspose.page.internal.aps;

import com.aspose.page.internal.blend.Group;
import com.aspose.page.internal.blend.SizedElement;
import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.font3.ZipArchive;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.io.FileStream;
import com.aspose.page.internal.io.FileStreams;
import com.aspose.page.internal.io.Path;
import com.aspose.page.internal.pipeline.IndexRange;
import com.aspose.page.internal.pipeline.ITransformNode;
import com.aspose.page.internal.pipeline.Pipe;
import com.aspose.page.internal.pipeline.TraceLog;
import com.aspose.page.internal.pipeline.Tray;
import com.aspose.page.internal.runtime.StringFormatter;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Класс записи списка страниц в zip-архив или в файлы с возможностью разделения по нескольким файлам.
 */
public final class PageBatchWriter implements ITransformNode<SizedElement>
{
    /**
     /// Количество запусков.
     */
    private volatile int runCount = 0;

    /**
     /// Объект-замок для синхронизации многопоточной работы.
     */
    private Object lock = new Object();

    @Override
    public Tray<SizedElement> getTray()
    {
        return inputTray;
    }

    @Override
    public void setTray(Tray<SizedElement> value)
    {
        inputTray = value;
    }

    private Tray<SizedElement> inputTray;

    @Override
    public Pipe<SizedElement> getPipe()
    {
        return outputPipe;
    }

    @Override
    public void setPipe(Pipe<SizedElement> value)
    {
        outputPipe = value;
    }

    private Pipe<SizedElement> outputPipe;

    private final String outputPath;

    private final boolean perPage;

    /**
     * Pages per batch. Integer.MAX_VALUE puts all pages into one batch. The value must be
     * positive.
     */
    private int batchSize = Integer.MAX_VALUE;

    private final String copyPath;

    /**
     * Together with tryStart, this limits how many threads may run this node.
     */
    @Override
    public int getMaxThreadCount()
    {
        return 1;
    }

    /**
     /// Флаг записи в отдельные файлы вместо zip-архива.
     */
    private boolean batchSizeGiven = false;

    /**
     * No per-thread state is kept, so registration does nothing.
     */
    @Override
    public void registerThread(long threadId)
    {
    }


    /**
     /// Конструктор объекта.
     /// </summary>
     /// <param name="outputPath"> Имя выходного файла </param>
     /// <param name="perPage"> Определяет, как записать файл: в виде документа или в виде отдельных страниц </param>
     /// <param name="copyPath"> Путь к копии файла. </param>
     */
    public PageBatchWriter(String outputPath, boolean perPage, String copyPath)
    {
        this.outputPath = outputPath;

        this.perPage = perPage;

        this.copyPath = copyPath;
    }


    /**
     /// Конструктор объекта.
     /// </summary>
     /// <param name="outputPath"> Имя выходного файла </param>
     /// <param name="perPage"> Определяет, как записать файл: в виде документа или в виде отдельных страниц. </param>
     /// <param name="batchSizeMB"> Число страниц в одной группе. </param>
     /// <param name="copyPath"> Путь к копии файла. </param>
     */
    public PageBatchWriter(String outputPath, boolean perPage, int batchSizeMB, String copyPath)
    {
        // This chain leaves batchSizeGiven false, so output goes to zip archives even though a
        // size is given.
        this(outputPath, perPage, copyPath);

        this.batchSize = batchSizeMB;
    }


    /**
     /// Конструктор объекта.
     /// </summary>
     /// <param name="outputPath"> Имя выходного файла </param>
     /// <param name="perPage"> Определяет, как записать файл: в виде документа или в виде отдельных страниц. </param>
     */
    public PageBatchWriter(String outputPath, boolean perPage)
    {
        this(outputPath, perPage, Integer.MAX_VALUE);
    }


    /**
     /// Конструктор объекта.
     /// </summary>
     /// <param name="outputPath"> Имя выходного файла </param>
     /// <param name="perPage"> Определяет, как записать файл: в виде документа или в виде отдельных страниц. </param>
     /// <param name="batchSize"> Число страниц в одной группе. </param>
     */
    public PageBatchWriter(String outputPath, boolean perPage, int batchSize)
    {
        // Only this chain sets batchSizeGiven, which selects plain files over zip archives.
        // copyPath is null here.
        this(outputPath, perPage, batchSize, null);

        batchSizeGiven = true;
    }

    /**
     * Takes pages from the tray until the end marker (key -1 or a null page) or until the output
     * pipe is terminated. It writes them in batches of batchSize and passes each page on unchanged
     * to the output pipe.
     */
    @Override
    public void run()
    {
        // Если входной слот не задан
        if (inputTray == null)
        {
            throw new IllegalArgumentException("Input tray not specified.");
        }

        if (outputPipe == null)
        {
            throw new IllegalArgumentException("Output pipe not specified.");
        }

        // A refused start logs and returns without terminating the pipe.
        if (!tryStart())
        {
            TraceLog.log("terminated", this);
            return;
        }

        try
        {
            TraceLog.log("started", this);

            Map.Entry<Integer, SizedElement> entry;
            // single stays true only while no full batch has been written. Once one has, every
            // later file, including the remainder, gets a range name. Example: batchSize 10 with
            // 10 pages gives one file with the suffix _1-10.
            boolean single = true;
            LinkedList<SizedElement> batchOfPages = new LinkedList<SizedElement>();
            int currentBatch = 1;

            // Пока страницы не закончились и конвеер не завершился,
            // продолжаем их принимать
            while ((entry = inputTray.dequeue()).getKey() != -1 && entry.getValue() != null && !outputPipe
                .isTerminated())
            {

                // добавляем в серию страниц

                batchOfPages.add(entry.getValue());
                TraceLog.log("page is ready for serialization, key: " + entry.getKey(), this);
                if (batchOfPages.size() == batchSize)
                {
                    // Pages are numbered from 1. Example: batchSize 10, batch 3 covers pages 21 to
                    // 30.
                    int startNo = (currentBatch - 1) * batchSize + 1;
                    int endNo = currentBatch * batchSize;
                    single = false;
                    writeBatch(startNo, endNo, currentBatch, single, batchOfPages);
                    batchOfPages.clear();
                    TraceLog.log("Batch " + currentBatch + " added to zip", this);
                    currentBatch++;
                }

                // Загоняем в следующий конвеер.
                outputPipe.add(new IndexRange(entry.getKey()), entry.getValue());

                // Stops early when the pipe is finished. Pages already collected are still written
                // below.
                if (outputPipe.isFinished())
                    break;
            }
            if (batchOfPages.size() > 0)
            {
                // The last batch may be short. Example: batchSize 10 with 25 pages makes batch 3
                // cover pages 21 to 25.
                int startNo = (currentBatch - 1) * batchSize + 1;
                int endNo = Math.min(currentBatch * batchSize, (currentBatch - 1) * batchSize + batchOfPages.size
                    ());
                writeBatch(startNo, endNo, currentBatch, single, batchOfPages);
                batchOfPages.clear();
                TraceLog.log("Batch " + currentBatch + " added to zip", this);
            }
        }
        catch (Exception e)
        {
            // Any failure is handed to the pipe instead of propagating out of run.
            outputPipe.fail(e);
        }

        finally
        {
            // After a successful start, the pipe is terminated on every exit, whether normal or
            // failed.
            outputPipe.terminate();

            TraceLog.log("terminated", this);
        }
    }

    /**
     /// Пытаемся начать прием данных.
     */
    private boolean tryStart()
    {
        // Если превышено число запусков, мы не работаем.
        if (runCount >= getMaxThreadCount())
            return false;

        // The unlocked check relies on runCount being volatile. Repeating it under the lock keeps
        // two threads from both passing on the same count. runCount is never decremented, so the
        // limit counts starts over the object's lifetime.
        synchronized (lock)
        {
            // Еще раз смотрим его количество.
            if (runCount >= getMaxThreadCount())
                return false;


            ++runCount;
            return true;
        }
    }


    /**
     /// Статический метод записи списка страниц в виде zip-архива.
     /// </summary>
     /// <param name="pages"> Список страниц в виде цельных документов. </param>
     /// <param name="outputPath"> Имя выходного файла. </param>
     /// <param name="perPage"> Определяет, как записать файл: в виде документа или в виде отдельных страниц. </param>
     /// <param name="copyPath"> Путь к копии файла. </param>
     */
    public static void writeBatches(List<SizedElement> pages, String outputPath, boolean perPage, String copyPath)
    {
        writeBatches(pages, outputPath, perPage, Integer.MAX_VALUE, copyPath);
    }


    /**
     /// Статический метод записи списка страниц в виде zip-архива.
     /// </summary>
     /// <param name="pages"> Список страниц в виде цельных документов. </param>
     /// <param name="outputPath"> Имя выходного файла. </param>
     /// <param name="perPage"> Определяет, как записать файл: в виде документа или в виде отдельных страниц. </param>
     /// <param name="batchSize"> Число страниц в одной группе. </param>
     /// <param name="copyPath"> Путь к копии файла. </param>
     */
    public static void writeBatches(List<SizedElement> pages, String outputPath, boolean perPage,
        int batchSize, String copyPath)
    {
        // Uses the four-argument constructor, so output goes to zip archives and copyPath applies.
        PageBatchWriter batchWriter = new PageBatchWriter(outputPath, perPage, batchSize, copyPath);
        batchWriter.writeInBatches(pages);
    }

    /**
     /// Статический метод записи списка страниц в файлы.
     /// </summary>
     /// <param name="pages"> Список страниц в виде цельных документов. </param>
     /// <param name="outputPath"> Имя выходного файла. </param>
     /// <param name="perPage"> Определяет, как записать файл: в виде документа или в виде отдельных страниц. </param>
     */
    public static void writeBatches(List<SizedElement> pages, String outputPath, boolean perPage)
    {
        // Resolves to the overload taking an int batch size, so output goes to plain files with
        // all pages in one batch.
        writeBatches(pages, outputPath, perPage, Integer.MAX_VALUE);
    }


    /**
     /// Статический метод записи списка страниц в файлы.
     /// </summary>
     /// <param name="pages"> Список страниц в виде цельных документов. </param>
     /// <param name="outputPath"> Имя выходного файла. </param>
     /// <param name="perPage"> Определяет, как записать файл: в виде документа или в виде отдельных страниц. </param>
     /// <param name="batchSize"> Число страниц в одной группе. </param>
     */
    public static void writeBatches(List<SizedElement> pages, String outputPath, boolean perPage,
        int batchSize)
    {
        // Uses the constructor that sets batchSizeGiven, so output goes to plain files.
        PageBatchWriter batchWriter = new PageBatchWriter(outputPath, perPage, batchSize);
        batchWriter.writeInBatches(pages);
    }


    /**
     /// Разделение текущего списка страниц на части и их запись в файл.
     /// </summary>
     /// <param name="pages"> Список страниц в виде цельных документов. </param>
     */
    private void writeInBatches(List<SizedElement> pages)
    {
        // Example: batchSize 10 with 25 pages writes 1-10, 11-20 and 21-25. An empty list still
        // writes one empty batch, because the body runs before the test. With batchSize 0, endNo
        // stays 0 and the loop never ends.
        int startNo;
        int endNo = 0;
        int currentBatch = 1;
        LinkedList<SizedElement> batchOfPages;
        do
        {
            startNo = (currentBatch - 1) * batchSize + 1;
            // With batchSize at MAX_VALUE, the first pass takes every page, so currentBatch *
            // batchSize is never computed for batch 2.
            endNo = Math.min(currentBatch * batchSize, pages.size());
            batchOfPages = new LinkedList<SizedElement>(pages.subList(startNo - 1, endNo));
            writeBatch(startNo, endNo, currentBatch++, pages.size() <= batchSize, batchOfPages);
        }
        while (endNo < pages.size());
    }

    /**
     /// Метод записи текущей группы страниц в файл.
     /// </summary>
     /// <param name="startNo"> Номер первой страницы </param>
     /// <param name="endNo"> Номер последней страницы </param>
     /// <param name="currentBatch"> Номер группы страниц </param>
     /// <param name="single"> Флаг: индикатор того, что группа страниц будет помещена в единственный файл </param>
     /// <param name="batchOfPages"> Текущая сгруппированная серия страниц </param>
     */
    private void writeBatch(int startNo, int endNo, int currentBatch, boolean single,
        LinkedList<SizedElement> batchOfPages)
    {
        // batchSizeGiven picks plain files over zip. perPage then picks one entry or file per page
        // over one whole document.
        if (batchSizeGiven)
            writeFileBatch(startNo, endNo, single, batchOfPages);
        else
            writeZipBatch(startNo, endNo, currentBatch, single, batchOfPages);
    }

    /**
     /// Вспомогательный метод для записи в архив
     /// </summary>
     /// <param name="startNo"> Номер первой страницы </param>
     /// <param name="endNo"> Номер последней страницы </param>
     /// <param name="currentBatch"> Номер группы страниц </param>
     /// <param name="single"> Флаг: индикатор того, что группа страниц будет помещена в единственный файл </param>
     /// <param name="batchOfPages"> Текущая сгруппированная серия страниц </param>
     */
    private void writeZipBatch(int startNo, int endNo, int currentBatch, boolean single,
        LinkedList<SizedElement> batchOfPages)
    {
        if (perPage)
            writeZipPages(startNo, endNo, single, batchOfPages);
        else
            writeZipDocument(startNo, endNo, currentBatch, single, batchOfPages);
    }


    /**
     /// Вспомогательный метод для записи в файлы.
     /// </summary>
     /// <param name="startNo"> Номер первой страницы </param>
     /// <param name="endNo"> Номер последней страницы </param>
     /// <param name="single"> Флаг: индикатор того, что группа страниц будет помещена в единственный файл </param>
     /// <param name="batchOfPages"> Текущая сгруппированная серия страниц </param>
     */
    private void writeFileBatch(int startNo, int endNo, boolean single,
        LinkedList<SizedElement> batchOfPages)
    {
        if (perPage)
            writePageFiles(startNo, endNo, batchOfPages);
        else
            writeSingleFile(startNo, endNo, single, batchOfPages);
    }


    private void writeZipPages(int firstPageNo, int lastPageNo, boolean single,
        LinkedList<SizedElement> pages)
    {
        final String outPath;
        // A single batch keeps outputPath. Otherwise the page range is inserted before the
        // extension, for example _11-20.
        if (single)
            outPath = outputPath;
        else
            outPath = directoryPrefix(outputPath) +
                Path.getFileNameWithoutExtension(outputPath) + "_" + firstPageNo + "-" + lastPageNo +
                Path.getExtension(outputPath);

        final FileStream stream = new FileStream(outPath, 2);
        try
        {

            ZipArchive archive = new ZipArchive(stream);

            // Считываем последовательно серию страниц
            for (int i = 0; i < pages.size(); ++i)
            {
                // Entries are named by absolute page number, firstPageNo + i, so numbering
                // continues across batches.
                addDocumentEntry(archive, pageEntryName(firstPageNo + i), pages.get(i));
            }

            // Финализация
            archive.finish();
        }
        finally
        {
            // The file stream is released even if writing fails. The archive is finished only on
            // success.
            if (stream != null)
                stream.dispose();
        }

    }

    private void writeZipDocument(int firstPageNo, int lastPageNo, int currentBatch, boolean single,
        LinkedList<SizedElement> pages)
    {
        final String outPath;
        if (single)
            outPath = outputPath;
        else
            outPath = directoryPrefix(outputPath) +
                Path.getFileNameWithoutExtension(outputPath) + "_" + firstPageNo + "-" + lastPageNo +
                Path.getExtension(outputPath);

        final FileStream stream = new FileStream(outPath, 2);
        try
        {

            ZipArchive archive = new ZipArchive(stream);
            // The entry is named Document.aps for a single batch, otherwise Document_ plus the
            // batch number.
            addDocumentEntry(archive, "Document" + (single ? "" : "_" + currentBatch) + ".aps",
                pages.toArray(new SizedElement[0]));

            // Финализация
            archive.finish();
        }
        finally
        {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Serializes the pages into memory as one group, optionally copies the bytes to copyPath, then
     * adds them to the archive. Every entry opens the same copyPath.
     */
    private void addDocumentEntry(ZipArchive archive, String fileName, SizedElement... entries)
    {
        Group group = new Group(entries);

        BaseStream stream = new ByteStream();
        ApsSerializer serializer = new ApsSerializer();
        serializer.write(stream, group, true);

        // Дополнительно сохраняем копию документа, если задан путь
        if (!StringFormatter.isNullOrEmpty(copyPath))
        {
            // Rewinds after serialization. The copy leaves the position at the end, so the stream
            // is rewound again before the archive reads it.
            stream.setPosition(0L);

            BaseStream copy = FileStreams.open(copyPath, 2);
            try
            {
                CommonUtils.copyStream(stream, copy);
            }
            finally
            {
                if (copy != null)
                    copy.dispose();
            }
        }

        stream.setPosition(0L);
        archive.addEntry(fileName, stream);
    }

    private static String pageEntryName(int pageNo)
    {
        return "Page_" + StringFormatter.format("{0:0000}", new Object[]{Integer.valueOf(pageNo)}) + ".aps";
    }

    private static String directoryPrefix(String path)
    {
        String directory = Path.getDirectoryName(path);
        return StringFormatter.isNullOrEmpty(directory) ? "" : directory + "\\";
    }


    /**
     * One file per page, named with the absolute page number. Unlike the zip paths, even a single
     * batch gets numbered names.
     */
    private void writePageFiles(int firstPageNo, int lastPageNo, LinkedList<SizedElement> pages)
    {
        for (int i = 0; i < pages.size(); ++i)
        {
            final String outPath = directoryPrefix(outputPath) +
                Path.getFileNameWithoutExtension(outputPath) + "_" + Integer
                .toString(firstPageNo + i) +
                Path.getExtension(outputPath);
            writeDocumentFile(outPath, pages.get(i));
        }
    }

    /**
     * Same naming rule as the zip paths: outputPath for a single batch, otherwise a range suffix.
     */
    private void writeSingleFile(int firstPageNo, int lastPageNo, boolean single,
        LinkedList<SizedElement> pages)
    {
        final String outPath;
        if (single)
            outPath = outputPath;
        else
            outPath = directoryPrefix(outputPath) +
                Path.getFileNameWithoutExtension(outputPath) + "_" + firstPageNo + "-" + lastPageNo +
                Path.getExtension(outputPath);
        writeDocumentFile(outPath, pages.toArray(new SizedElement[0]));
    }

    /**
     /// Записывает файл.
     /// </summary>
     /// <param name="outputPath"> Путь, куда записывать. </param>
     /// <param name="pages"> Страницы. </param>
     */
    private void writeDocumentFile(String outputPath, SizedElement... pages)
    {
        // Writes the pages as one group straight to the file, with dirty set as in the zip paths.
        Group group = new Group(pages);

        final BaseStream stream = FileStreams.open(outputPath, 2);
        try
        {
            ApsSerializer serializer = new ApsSerializer();
            serializer.write(stream, group, true);
        }
        finally
        {
            if (stream != null)
                stream.dispose();
        }
    }
}
