// Run by gmavenplus-plugin (generate-sources), before Kotlin/kapt and javac.
// Maven resolves AAR dependencies (type aar) but puts no AAR on a class path. For each one:
//   - unzip it to target/aar/<groupId>.<artifactId>/
//   - point the resolved artifact at its classes.jar and mark it "added to class path", so that
//     kapt, kotlinc, javac and surefire (compile and test class paths) all see its classes;
//     jars under its libs/ join the class path too
// then run tools/android-res.sh (aapt: R.java + resources.ap_; property android.ownRPackages names
// the R packages of the project's own modules) and add the source roots
// target/generated-sources/r and stubs/.
import java.util.zip.ZipFile
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.plugin.MojoExecutionException

def target = new File(project.build.directory)
def aarRoot = new File(target, 'aar')
def handler = { String type ->
    def h = new DefaultArtifactHandler(type)
    h.addedToClasspath = true
    h.extension = 'jar'
    h.language = 'java'
    h
}
def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            def out = new File(dest, e.name)
            if (!out.canonicalPath.startsWith(dest.canonicalPath + File.separator)) {
                throw new MojoExecutionException("unsafe entry ${e.name} in ${zip}")
            }
            if (e.directory) {
                out.mkdirs()
            } else {
                out.parentFile.mkdirs()
                out.withOutputStream { os -> os << zf.getInputStream(e) }
            }
        }
    }
}

def extra = []
def dirs = []
// nearer dependencies first (a library before the libraries it depends on): that is the order of
// aapt's -S options, where the first directory wins a clash
def aars = project.artifacts.findAll { it.type == 'aar' && it.file?.name?.endsWith('.aar') }
        .withIndex().sort { x, y -> x[0].dependencyTrail.size() <=> y[0].dependencyTrail.size() ?: x[1] <=> y[1] }
        .collect { it[0] }
aars.each { a ->
    def dir = new File(aarRoot, "${a.groupId}.${a.artifactId}")
    def stamp = new File(dir, '.unpacked-from')
    if (!(stamp.isFile() && stamp.text == a.file.path && stamp.lastModified() >= a.file.lastModified())) {
        dir.deleteDir()
        dir.mkdirs()
        unzip(a.file, dir)
        stamp.text = a.file.path
    }
    def classes = new File(dir, 'classes.jar')
    if (classes.isFile()) {
        a.file = classes
        a.artifactHandler = handler('aar')
    }
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { jar ->
        def libArtifact = new DefaultArtifact(a.groupId, "${a.artifactId}__${jar.name - '.jar'}", a.version,
                a.scope, 'jar', null, handler('jar'))
        libArtifact.file = jar
        extra << libArtifact
    }
    dirs << dir.path
}
aarRoot.mkdirs()
// the AARs of this build, in -S order (target/aar may hold others from earlier builds)
new File(aarRoot, 'aars.txt').text = dirs.join('\n') + '\n'

if (extra) {
    def all = new LinkedHashSet(project.artifacts)
    all.addAll(extra)
    project.artifacts = all
}
log.info("aar.groovy: ${dirs.size()} AARs on the class path (+${extra.size()} libs/ jars)")

def script = new File(project.basedir, 'tools/android-res.sh')
def ownPackages = project.properties['android.ownRPackages'] ?: ''
def rPackage = project.properties['android.rPackage'] ?: ''
def proc = ['bash', script.path, project.basedir.path, target.path, ownPackages.trim(), rPackage.trim()].execute()
proc.waitForProcessOutput(System.out, System.err)
if (proc.exitValue() != 0) {
    throw new MojoExecutionException("${script} failed (exit ${proc.exitValue()})")
}
project.addCompileSourceRoot(new File(target, 'generated-sources/r').path)
project.addCompileSourceRoot(new File(project.basedir, 'stubs').path)
// the test class path (with the AARs' classes), for running a main() without Maven:
//   java -Drobolectric.usePreinstrumentedJars=false -cp "$(cat target/test-classpath.txt)" <main class>
new File(target, 'test-classpath.txt').text = project.testClasspathElements.join(File.pathSeparator) + '\n'
