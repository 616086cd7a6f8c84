// Runs in the `initialize` phase via gmavenplus (bound: project, session, log).
// 1. unpacks every resolved AAR (the pom declares a flat list, see tools/android-deps.txt) into target/aars/<g>_<a>/;
//    AARs listed in the android.jetify property are first run through jetifier into target/jetified/
// 2. rewrites aapt2-only constructs in the unpacked res/ so Debian's aapt (1) accepts them
// 3. swaps each AAR artifact's file for its classes.jar (+ libs/*.jar) and marks it "added to class path", so the
//    kotlin/javac compile class path and surefire's test class path contain it (plain Maven does not)
// 4. runs Debian's aapt: app res + all AAR res -> R.java (app + library packages) and target/resources.ap_
// 5. writes com/android/tools/test_config.properties (read by Robolectric) into target/test-classes
import java.util.zip.ZipFile

def props = project.properties
def buildDir = new File(project.build.directory)
def aarRoot = new File(buildDir, 'aars')
def genDir = new File(buildDir, 'generated-sources/aapt')
def apk = new File(buildDir, 'resources.ap_')
def manifest = new File(props['android.manifest'])
def appRes = new File(props['android.res'])
def assets = new File(props['android.assets'])
def appPackage = props['android.package']

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            def f = new File(dest, e.name)
            if (!f.canonicalPath.startsWith(dest.canonicalPath)) throw new IllegalStateException("bad entry ${e.name}")
            if (e.directory) { f.mkdirs() } else { f.parentFile.mkdirs(); f.withOutputStream { o -> o << zf.getInputStream(e) } }
        }
    }
}


// ---------------------------------------------------------------------------------------------------------------
// aapt(1) compatibility rewrites, applied to the UNPACKED copy of each AAR's res/ (downloaded AARs are untouched).
// Each one turns an aapt2-only construct into its aapt(1) equivalent, or drops what API-29 framework-res can't serve.
// ---------------------------------------------------------------------------------------------------------------
def frameworkApi = (props['android.frameworkApi'] ?: '29') as int
def frameworkAttrsCache = null
def frameworkAttrs = { ->           // public attr names of the -I framework-res.apk (aapt dump resources, ~0.5 s)
    if (frameworkAttrsCache == null) {
        def p = new ProcessBuilder(['aapt', 'dump', 'resources', props['android.frameworkRes']]).redirectErrorStream(true).start()
        frameworkAttrsCache = ((p.inputStream.text =~ /spec resource 0x[0-9a-f]+ android:attr\/(\w+):/).collect { it[1] }) as Set
        p.waitFor()
    }
    frameworkAttrsCache
}
def knownAttrFormats = [lStar: 'float']   // format for attrs we re-declare app-side
def rewriteRes = { File res, String who ->
    def changed = [] as LinkedHashSet
    // Drop resource dirs qualified for an API level above the -I framework's (values-v31, color-v31, values-v34 ...).
    //      They reference framework resources aapt can't see (@android:color/system_*, android:lStar). No library
    //      jar references a resource defined only there (tools/check-r-links.sh: 0 missing, material 1.12.0-1.14.0);
    //      at runtime the base (pre-31) resources are used instead, so Material "dynamic color" resources are absent.
    res.eachDir { d ->
        def m = d.name =~ /-v(\d+)$/
        if (m.find() && (m.group(1) as int) > frameworkApi) { d.deleteDir(); changed << "dropped ${d.name}" }
    }
    // <macro name="n">value</macro> (aapt2, material 1.6+) -> removed, and every @macro/n inlined (all are ?attr/..)
    def macros = [:]
    res.eachDirMatch(~/values.*/) { d -> d.eachFileMatch(~/.*\.xml/) { f ->
        def t = f.text
        if (!t.contains('<macro')) return
        (t =~ /<macro\s+name="([^"]+)"\s*>([^<]*)<\/macro>/).each { all, n, v -> macros[n] = v.trim() }
        f.text = t.replaceAll(/[ \t]*<macro\s+name="[^"]+"\s*>[^<]*<\/macro>\r?\n?/, '')
        changed << "macros removed from ${d.name}/${f.name}"
    } }
    if (macros) {
        def resolve = { String v -> def seen = 0; while (v.startsWith('@macro/') && seen++ < 10) v = macros[v.substring(7)] ?: v; v }
        res.eachFileRecurse { f ->
            if (!f.name.endsWith('.xml')) return
            def t = f.text
            if (!t.contains('@macro/')) return
            f.text = t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n ->
                if (!macros.containsKey(n)) throw new IllegalStateException("${who}: unknown macro ${n} in ${f}")
                java.util.regex.Matcher.quoteReplacement(resolve(macros[n]))
            }
        }
        changed << "inlined ${macros.size()} macros"
    }
    res.eachDirMatch(~/values.*/) { d -> d.eachFileMatch(~/.*\.xml/) { f ->
        def t = f.text
        // aapt2-only <id name=".."/> -> <item type="id" ../>
        def t2 = t.replaceAll(/<id(\s)/, '<item type="id"$1').replace('</id>', '</item>')
        // <attr name="android:x" format=".."/> is a re-definition for aapt(1): strip the format
        t2 = t2.replaceAll(/<attr\s+format="[^"]*"\s+name="android:/, '<attr name="android:')
               .replaceAll(/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/, '<attr name="$1"')
        // <dimen name="x">30%</dimen> ("Fraction types not allowed") -> <item name="x" type="dimen">30%</item>,
        //      the form appcompat itself uses; both compile to a TYPE_FRACTION value in the dimen table.
        t2 = t2.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen">$2</item>')
        // <attr name="android:lStar"/> inside a <declare-styleable>, where the framework (API 29) has no such attr:
        //      reference an app-level attr "android_lStar" instead, so aapt still emits R.styleable.X_android_lStar
        //      (the field name the library's compiled code links against). Declared once per file, top level.
        def missing = [] as LinkedHashSet
        t2 = t2.replaceAll(/<attr\s+name="android:(\w+)"\s*\/>/) { all, n ->
            if (frameworkAttrs().contains(n)) return all
            missing << n
            "<attr name=\"android_${n}\"/>"
        }
        if (missing) {
            def decl = missing.collect { n -> "    <attr name=\"android_${n}\"" + (knownAttrFormats[n] ? " format=\"${knownAttrFormats[n]}\"" : '') + '/>' }.join('\n')
            t2 = t2.replaceFirst(/<\/resources>\s*$/, java.util.regex.Matcher.quoteReplacement(decl + '\n</resources>\n'))
            changed << "android:${missing.join(',')} -> app attr in ${d.name}/${f.name}"
        }
        if (t2 != t) f.text = t2
    } }
    // Forward "@id/x" references in layouts etc. -> "@+id/x"
    res.eachDir { d ->
        if (d.name.startsWith('values')) return
        d.eachFileMatch(~/.*\.xml/) { f ->
            def t = f.text
            def t2 = t.replace('"@id/', '"@+id/')
            if (t2 != t) f.text = t2
        }
    }
    if (changed) log.info("aapt-compat ${who}: ${changed.join('; ')}")
}

// ---- jetifier: support-library AARs -> androidx, at build time, into target/jetified (never the downloaded file) ----
def jetifyList = ((props['android.jetify'] ?: '').split(/[,\s]+/).findAll { it }) as Set
def jetifier = null
def jetify = { File src, File dst ->
    if (jetifier == null) {
        def cfg = com.android.tools.build.jetifier.core.config.ConfigParser.INSTANCE.loadDefaultConfig()
        // (config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing, allowAmbiguousPackages,
        //  stripSignatures, dataBindingVersion, timestampsPolicy)
        // Kotlin companions: Groovy resolves `X.Companion` to the class, so fetch the static field instance
        def companion = { Class c -> c.getField('Companion').get(null) }
        def keep = companion(com.android.tools.build.jetifier.processor.TimestampsPolicy).getKEEP_PREVIOUS()
        jetifier = companion(com.android.tools.build.jetifier.processor.Processor).createProcessor4(cfg, false, false, true,
                false, false, null, keep)
    }
    dst.parentFile.mkdirs()
    def r = jetifier.transform2([new com.android.tools.build.jetifier.processor.FileMapping(src, dst)] as Set, true, false)
    if (!dst.exists()) throw new IllegalStateException("jetifier produced nothing for ${src}: ${r}")
}

def resDirs = []            // library res dirs, nearest first
def libPackages = [] as LinkedHashSet
def newestInput = [manifest.lastModified(), new File(project.basedir, 'pom.xml').lastModified()].max()

project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def out = new File(aarRoot, "${a.groupId}_${a.artifactId}")
    def stamp = new File(out, '.unpacked-from')
    def doJetify = jetifyList.contains("${a.groupId}:${a.artifactId}".toString())
    def src = a.file.absolutePath + " (unpack recipe 5, api ${frameworkApi}${doJetify ? ', jetified' : ''})"
    if (!stamp.exists() || stamp.text != src) {
        def aarFile = a.file
        if (doJetify) {
            aarFile = new File(buildDir, "jetified/${a.groupId}_${a.artifactId}-${a.version}.aar")
            def t0 = System.currentTimeMillis()
            jetify(a.file, aarFile)
            log.info("jetifier: ${a.groupId}:${a.artifactId}:${a.version} -> ${aarFile.name} (${System.currentTimeMillis() - t0} ms)")
        }
        out.deleteDir(); out.mkdirs(); unzip(aarFile, out)
        def res = new File(out, 'res')
        if (res.isDirectory()) rewriteRes(res, "${a.groupId}:${a.artifactId}")
        stamp.text = src
    }
    def classes = new File(out, 'classes.jar')
    // libs/*.jar inside an AAR (emoji2 1.3.0: libs/repackaged.jar = androidx.emoji2.text.flatbuffer) are merged with
    // classes.jar into classes-and-libs.jar, so the single artifact file carries both
    def libJars = (new File(out, 'libs').listFiles() ?: []).findAll { it.name.endsWith('.jar') }.sort { it.name }
    if (classes.exists() && libJars) {
        def merged = new File(out, 'classes-and-libs.jar')
        if (!merged.exists() || merged.lastModified() < stamp.lastModified()) {
            def seen = [] as Set
            new java.util.zip.ZipOutputStream(new FileOutputStream(merged)).withCloseable { zos ->
                ([classes] + libJars).each { j ->
                    new ZipFile(j).withCloseable { zf ->
                        zf.entries().each { e ->
                            if (e.directory || e.name.equalsIgnoreCase('META-INF/MANIFEST.MF') || !seen.add(e.name)) return
                            zos.putNextEntry(new java.util.zip.ZipEntry(e.name))
                            zos << zf.getInputStream(e)
                            zos.closeEntry()
                        }
                    }
                }
            }
        }
        classes = merged
    }
    if (classes.exists()) {
        a.file = classes
        a.artifactHandler.addedToClasspath = true   // per-artifact DefaultArtifactHandler instance
    }
    if (a.scope != 'test') {
        def res = new File(out, 'res')
        if (res.isDirectory() && res.list().length > 0) {
            resDirs << res
            def m = new File(out, 'AndroidManifest.xml').text =~ /package\s*=\s*"([^"]+)"/
            if (m.find()) libPackages << m.group(1)
        }
        newestInput = Math.max(newestInput, stamp.lastModified())
    }
}

// ---- aapt ----
[appRes, assets].each { dir -> if (dir.exists()) dir.eachFileRecurse { newestInput = Math.max(newestInput, it.lastModified()) } }
def rStamp = new File(genDir, '.stamp')
if (!apk.exists() || !rStamp.exists() || rStamp.lastModified() < newestInput) {
    genDir.deleteDir(); genDir.mkdirs()
    def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest.path, '-I', props['android.frameworkRes'],
               '-J', genDir.path, '-F', apk.path]
    if (appRes.exists()) cmd += ['-S', appRes.path]
    resDirs.each { cmd += ['-S', it.path] }
    if (assets.exists()) cmd += ['-A', assets.path]
    libPackages.remove(appPackage)
    if (libPackages) cmd += ['--extra-packages', libPackages.join(':')]
    log.info("aapt: ${resDirs.size()} library res dirs, extra packages: ${libPackages.join(', ')}")
    def aaptStart = System.currentTimeMillis()
    def p = new ProcessBuilder(cmd).redirectErrorStream(true).start()
    def outText = p.inputStream.text
    if (p.waitFor() != 0) {
        log.error(outText)
        throw new IllegalStateException("aapt failed (exit ${p.exitValue()}); command: ${cmd.join(' ')}")
    }
    if (outText.trim()) log.debug(outText)
    rStamp.text = new Date().toString()
    log.info("aapt: done in ${System.currentTimeMillis() - aaptStart} ms")
} else {
    log.info('aapt: up to date')
}
project.addCompileSourceRoot(genDir.path)

// ---- Robolectric config (what AGP writes when unitTests.includeAndroidResources = true) ----
def cfgDir = new File(project.build.testOutputDirectory, 'com/android/tools')
cfgDir.mkdirs()
new File(cfgDir, 'test_config.properties').text = [
    "android_merged_manifest=${manifest.absolutePath}",
    "android_resource_apk=${apk.absolutePath}",
    "android_merged_assets=${assets.absolutePath}",
    "android_custom_package=${appPackage}",
].join('\n') + '\n'

// ---- BuildConfig (what Gradle's buildConfigField writes): the hosts setting and the declared localizations ----
def host = (System.getProperty('api.host') ?: props['api.host'] ?: 'http://127.0.0.1:3000').replaceAll(/\/+$/, '')
def locales = (props['android.localizations'] ?: 'en').split(/[,\s]+/).findAll { it }.collect { "\"${it}\"" }.join(', ')
def bcDir = new File(genDir, appPackage.replace('.', '/'))
bcDir.mkdirs()
def bcText = """package ${appPackage};

/** Written by build/android.groovy from the pom's api.host and android.localizations properties. */
public final class BuildConfig {
  public static final String APPLICATION_ID = "${appPackage}";
  /** The one hosts setting: the base every backend address of the app is built on. */
  public static final String API_HOST = "${host}";
  public static final String API_V1_URL = API_HOST + "/api/v1";
  public static final String API_V3_URL = API_HOST + "/api/v3/";
  public static final String[] DECLARED_LOCALIZATIONS = {${locales}};
}
"""
def bc = new File(bcDir, 'BuildConfig.java')
if (!bc.exists() || bc.text != bcText) bc.text = bcText

// the compile output is rebuilt whole each time (kotlinc and javac here are not incremental): drop classes of files that
// left the source set, so nothing compiles against a stale class
new File(project.build.outputDirectory).deleteDir()

// ---- the sources: src/main/java less the pom's exclusion lists (properties android.exclude.*, one path per line,
//      relative to src/main/java), copied to target/src-main, which kotlinc and javac both compile ----
def srcMain = new File(project.basedir, 'src/main/java')
def copyDir = new File(buildDir, 'src-main')
def excluded = [] as Set
props.findAll { k, v -> k.toString().startsWith('android.exclude.') }.each { k, v ->
    v.toString().split(/\r?\n/).collect { it.trim() }.findAll { it && !it.startsWith('#') }.each { excluded << it }
}
// -Dandroid.noexclude: compile the whole tree; -Dandroid.noexclude=a.kt,b.java: the whole tree less those paths
def noexclude = System.getProperty('android.noexclude')
if (noexclude != null) {
    excluded.clear()
    noexclude.split(',').collect { it.trim() }.findAll { it && it != 'true' }.each { excluded << it }
}
def wanted = [] as Set
srcMain.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = srcMain.toPath().relativize(f.toPath()).toString().replace('\\', '/')
    if (excluded.contains(rel)) return
    wanted << rel
    def dst = new File(copyDir, rel)
    if (!dst.exists() || dst.lastModified() != f.lastModified() || dst.length() != f.length()) {
        dst.parentFile.mkdirs(); java.nio.file.Files.copy(f.toPath(), dst.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING,
                java.nio.file.StandardCopyOption.COPY_ATTRIBUTES)
    }
}
if (copyDir.exists()) copyDir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (!wanted.contains(copyDir.toPath().relativize(f.toPath()).toString().replace('\\', '/'))) f.delete()
}
log.info("sources: ${wanted.size()} files of src/main/java compiled, ${excluded.size()} excluded")
project.compileSourceRoots.remove(srcMain.path)
project.addCompileSourceRoot(copyDir.path)
def stubsJava = new File(project.basedir, 'stubs/java')
if (stubsJava.isDirectory()) project.addCompileSourceRoot(stubsJava.path)
def backendJava = new File(project.basedir, 'stubs/backend/java')
if (backendJava.isDirectory()) project.addTestCompileSourceRoot(backendJava.path)

// ---- the compile class path (AARs as their classes jars), for developers' quick javac checks of single files ----
new File(buildDir, 'classpath.txt').text = project.artifacts.findAll { it.scope != 'test' && it.file?.name?.endsWith('.jar') }
        .collect { it.file.absolutePath }.join(File.pathSeparator) + '\n'
